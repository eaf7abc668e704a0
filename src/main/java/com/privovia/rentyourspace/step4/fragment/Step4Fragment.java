/*
 * Drives the fourth listing step: collecting property photos from camera, gallery or a combined
 * picker, showing them in a two-column grid, and submitting them. User taps and chooser options
 * pass permission states to Step4Presenter, and the Step4Contractor.View methods here open
 * pickers, the camera or permission dialogs. Picked images are compressed or resized before being
 * handed to the presenter, and loadImageIntoView adds a path to the adapter. Submitting converts
 * the adapter's paths through ImageToStringConverter, and onImageConverted then posts the result
 * with the user id, property id and existing images. The property id and step data travel in the
 * fragment arguments.
 */
package com.privovia.rentyourspace.step4.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.ImageSelectionChooser;
import com.privovia.datamodel.PropertyImage;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.rentyourspace.ImageToStringConverter;
import com.privovia.rentyourspace.RentYouSpaceActivity;
import com.privovia.rentyourspace.StepResultListener;
import com.privovia.rentyourspace.step4.adapter.ImageGridAdapter;
import com.privovia.rentyourspace.step4.mvp.Step4Contractor;
import com.privovia.rentyourspace.step4.mvp.Step4Presenter;
import com.privovia.util.AppPreference;
import com.privovia.util.ImageUtil;
import com.privovia.util.PermissionUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Step4Fragment extends BaseFragment implements View.OnClickListener,Step4Contractor.View , ImageSelectionChooser.ImageChooserItemListener, ImageGridAdapter.ImageRemoveListener, ImageToStringConverter.OnImageToStringCompleteListener {
    private Step4Presenter mPresenter;
    /**
     * Argument keys. DATA holds the serialized step data and is replaced by saveToBundle.
     */
    private static final String DATA = "step4";
    private static final String PROPERTY_ID = "property_id";
    RecyclerView mImageRecycler;
    ImageButton mCameraImageView;
    private ImageGridAdapter mImageGridAdapter;
    private String propertyId = "";
    /**
     * Request code for the picker from launchImagePicker. It is the only code onActivityResult
     * handles.
     */
    public final static int IMAGE_RESULT = 200;
    String base64String;
    /**
     * Read from the arguments in onViewCreated. Its images seed the adapter and are sent again on
     * submit.
     */
    RentYourSpaceImpl.Step4 rentYourSpace;

    private CustomProgressBar progressBar;


    /**
     * onViewCreated casts the stored data to RentYourSpaceImpl.Step4, so callers must pass that
     * subtype or the cast fails.
     */
    public static Step4Fragment newInstance(String propertyId, RentYourSpace rentYourSpace) {
        Step4Fragment step1Fragment = new Step4Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROPERTY_ID,propertyId);
        bundle.putSerializable(DATA,rentYourSpace);
        step1Fragment.setArguments(bundle);
        return step1Fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new Step4Presenter(this);
        // Assumes arguments are present, which holds when the fragment is created through
        // newInstance.
        propertyId = getArguments().getString(PROPERTY_ID);
        progressBar = new CustomProgressBar(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step4,container,false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCameraImageView = (ImageButton) view.findViewById(R.id.camera_iv);
        mImageRecycler = (RecyclerView) view.findViewById(R.id.photos_rv);
        mCameraImageView.setOnClickListener(this);
        // Re-read on every view creation, so data written by saveToBundle is used when the view is
        // rebuilt.
        rentYourSpace = (RentYourSpaceImpl.Step4) getArguments().getSerializable(DATA);
        mImageGridAdapter = new ImageGridAdapter(this,getActivity(),rentYourSpace.getImages());
        // Two columns, matching the adapter's minimum of two cells.
        mImageRecycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mImageRecycler.setAdapter(mImageGridAdapter);
    }



    @Override
    public void onClick(View view) {
        // Permission state is checked with the application context from FacebookSdk, as in
        // checkImagePermission.
        mPresenter.onCheckImagePermission(PermissionUtil.checkImagePermission(FacebookSdk.getApplicationContext()));
    }

    @Override
    public void launchImageOptionChooser() {
        new ImageSelectionChooser(getActivity(),this).showOptions();
    }

    @Override
    public void optionCameraSelected() {
        mPresenter.onCameraOptionSelected(PermissionUtil.checkCameraPermission(getActivity()));
    }

    @Override
    public void launchCameraPermissionDialog() {
        // The outcome arrives in onRequestPermissionsResult, which forwards it to the presenter.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
    }

    @Override
    public void launchCameraToCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent,101);
    }

    @Override
    public void optionGallerySelected() {
        mPresenter.onGalleryOptionSelected(PermissionUtil.checkReadPermission(getActivity()));
    }

    @Override
    public void launchGalleryPermissionDialog() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
    }

    @Override
    public void launchGalleryToGetImage() {
        Intent pictureActionIntent = new Intent(
                Intent.ACTION_PICK);
        pictureActionIntent.setType("image/*");
        startActivityForResult(pictureActionIntent, 102);
    }

    @Override
    public void loadCapturedImage(Intent intent) {
        // The camera bitmap is read from the "data" extra. It is saved to a file on the io
        // scheduler, and the compressed path is passed to the presenter on the main thread.
        // Without write permission nothing happens, and a save failure shows the no-image error.
        final Bitmap imageBitmap = (Bitmap) intent.getExtras().get("data");
        if(PermissionUtil.checkWritePermission(getActivity())){
            Observable.fromCallable(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    return ImageUtil.saveBitmap(imageBitmap);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
                @Override
                public void call(File file) {
                    mPresenter.onImageFileLoaded(ImageUtil.compressImage(getActivity(),Uri.fromFile(file)));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    showNoImageSelected();
                }
            });
        }
    }

    @Override
    public void loadImageIntoView(String imageUrl) {
        mImageGridAdapter.addImageUrl(imageUrl);
    }

    @Override
    public void loadSelectedImage(Intent intent) {
        Uri imageUri = intent.getData();
        mPresenter.onImageFileLoaded(ImageUtil.compressImage(getActivity(),imageUri));
    }

    public void submitFragment() {
        showProgressBar();
        // The progress shown here is hidden in onImageConverted, once the converter reports back.
        ImageToStringConverter converter = new ImageToStringConverter(mImageGridAdapter.getImageUrls());
        converter.setImageConvertCompleteListener(this);
        converter.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mPresenter.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only IMAGE_RESULT is handled below.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case IMAGE_RESULT:
                // Any failure while reading or resizing the picked file is printed and shown to the
                // user, and no image is added.
                try{
                    String imagePath = ImageUtil.getImageFilePath(BaseApplication.getContext(),data);
                    Log.d("FilePath",String.valueOf(imagePath));
                    // A null path shows the no-image error. Otherwise the resized file's path is
                    // handed to the presenter.
                    if(imagePath != null){
                        imagePath = ImageUtil.ResizeImage(BaseApplication.getContext(),imagePath);
                        mPresenter.onImageFileLoaded(imagePath);
                    }else{
                        showNoImageSelected();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showNoImageSelected();
                }
                break;
            }
        }

    }


    @Override
    public void showNoImageSelected() {
        showErrorMessage(getString(R.string.error_property_images));
    }

    @Override
    public void checkStoragePermissionForCamera() {
        mPresenter.onStoragePermissionForCamera(PermissionUtil.checkReadPermission(getActivity()));
    }

    @Override
    public void requestStoragePermissionForCamera() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }

    @Override
    public void moveToNextFragment(List<RentYourSpace> rentYourSpaces) {
        // The result is forwarded only when the host activity implements StepResultListener;
        // otherwise it is dropped.
        if(getActivity() instanceof StepResultListener){
            ((StepResultListener) getActivity()).onStepsResultListener(rentYourSpaces);
        }
    }

    @Override
    public void saveToBundle(RentYourSpace rentYourSpace) {
        // Replaces the step data in the arguments, so a rebuilt view reads it in onViewCreated.
        getArguments().putSerializable(DATA,rentYourSpace);
    }

    @Override
    public void removeImageFromAdapter(PropertyImage image) {
        // The path is removed from the grid first. The host activity is told only when it is a
        // RentYouSpaceActivity.
        mImageGridAdapter.removeImage(image.getImagePath());
        FragmentActivity activity = getActivity();
        if(activity instanceof RentYouSpaceActivity){
            ((RentYouSpaceActivity) activity).onRemoveImage(image);
        }
    }

    @Override
    public void launchImagePicker() {
        startActivityForResult(ImageUtil.getPickImageChooserIntent(FacebookSdk.getApplicationContext()),IMAGE_RESULT);
    }

    @Override
    public void requestImagePermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }

    @Override
    public void checkImagePermission() {
        mPresenter.onCheckImagePermission(PermissionUtil.checkImagePermission(FacebookSdk.getApplicationContext()));
    }

    @Override
    public void showProgressBar() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        progressBar.dismissProgress();
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void onRemoveImage(PropertyImage image) {
        // A remove tap on a stored image goes to the presenter rather than straight to the
        // adapter.
        mPresenter.onRemoveImage(image);
    }

    @Override
    public void onImageConverted(String imageString) {
        hideProgressBar();
        // The user id is read from the "userid" preference, and the property id comes from the
        // arguments.
        String userId = AppPreference.getString(getActivity(),"userid");
        mPresenter.onPostPropertyImagesPressed(userId,propertyId,imageString,rentYourSpace.getImages());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the progress indicator does not outlive the fragment.
        progressBar.dismissProgress();
    }
}
