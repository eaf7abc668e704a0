/*
 * Shows an experience's photos in a two-column grid and adds new ones from the camera or the
 * gallery, then uploads them through PhotoPresenter. Tapping the camera button asks the presenter
 * to open an ImageSelectionChooser, and the option picked comes back here as a permission check
 * passed to the presenter. The presenter then either requests permissions or starts a capture or
 * pick intent, and permission results and activity results go straight back to it. A loaded image
 * is added to the grid adapter. Every image URL the adapter holds is then converted by
 * ImageToStringConverter, and the resulting string is uploaded with the user and experience ids.
 */
package com.privovia.createexperience.fragment;

import android.Manifest;
import android.app.ProgressDialog;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.adapter.PhotoGridAdapter;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.datamodel.PhotoUpload;
import com.privovia.createexperience.mvp.photo.PhotoContractor;
import com.privovia.createexperience.mvp.photo.PhotoPresenter;
import com.privovia.customview.ImageSelectionChooser;
import com.privovia.rentyourspace.ImageToStringConverter;
import com.privovia.util.ImageUtil;
import com.privovia.util.PermissionUtil;
import com.privovia.util.UIUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhotosFragment extends Fragment implements View.OnClickListener,PhotoContractor.View ,PhotoGridAdapter.ImageRemoveListener,ImageSelectionChooser.ImageChooserItemListener ,ImageToStringConverter.OnImageToStringCompleteListener {

    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LIST = "LIST";
    ImageButton addImage;
    private PhotoPresenter presenter;
    private String UserId;
    private String ExpId;
    /**
     * Created either by LoadImageList from earlier photos or lazily by loadImageIntoView; the
     * upload path reads its URL list.
     */
    private PhotoGridAdapter adapter;
    List<CreateExperience.Photos> list;
    /**
     * One dialog is made in onCreate and reused by every show and hide call.
     */
    private ProgressDialog dialog;

    RecyclerView recyclerView;

    public PhotosFragment() {
    }

    public static PhotosFragment newInstance(String mUserId, String mExpId,List<CreateExperience.Photos> list) {
        PhotosFragment fragment = new PhotosFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, mUserId);
        args.putString(EXP_ID, mExpId);
        args.putSerializable(LIST,(Serializable)list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PhotoPresenter(this);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        dialog = new ProgressDialog(getActivity());
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            // This is an unchecked cast back to the photos list type written by newInstance.
            list = (List<CreateExperience.Photos>)getArguments().getSerializable(LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addImage = view.findViewById(R.id.iv_camera);
        recyclerView = view.findViewById(R.id.rv_photos);
        addImage.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume with the list from the arguments. When that list is non-empty,
        // it replaces any adapter built earlier.
        LoadImageList(list);
    }

    @Override
    public void LoadImageList(List<CreateExperience.Photos> list) {
        // Only the first Photos entry's photos fill the grid. An empty list leaves the grid and
        // the adapter untouched, so loadImageIntoView will create the adapter later.
        if (!list.isEmpty()) {
            adapter = new PhotoGridAdapter(this,getActivity(),list.get(0).getPhotos());
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            // The dialog is hidden through the presenter, not directly, once earlier photos are
            // shown.
            presenter.onHideProgressDialog();
        }
    }

    @Override
    public void LaunchImageOptionChooser() {
        // The fragment is passed in as the chooser's listener, so the user's choice arrives at
        // optionCameraSelected or optionGallerySelected.
        ImageSelectionChooser chooser = new ImageSelectionChooser(getActivity(),this);
        chooser.showOptions();
    }

    @Override
    public void optionCameraSelected() {
        // Only the permission check is done here; the presenter decides whether to ask for
        // permission or go on to the camera.
        boolean check = PermissionUtil.checkCameraPermission(getActivity());
        presenter.onCameraOptionSelected(check);
    }

    @Override
    public void checkStoragePermissionForCamera() {
        boolean check = PermissionUtil.checkReadPermission(getActivity());
        presenter.onStoragePermissionForCamera(check);
    }

    @Override
    public void launchCameraPermissionDialog() {
        // Request code 101 is shared by the camera permission, the storage permission for the
        // camera, and the capture result. The presenter receives permission results and activity
        // results through separate calls, so the shared code does not mix them up.
        requestPermissions(new String[]{Manifest.permission.CAMERA},101);
    }

    @Override
    public void launchCameraToCapture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 101);
    }

    @Override
    public void requestStoragePermissionForCamera() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},101);
    }

    @Override
    public void optionGallerySelected() {
        boolean check = PermissionUtil.checkReadPermission(getActivity());
        presenter.onGalleryOptionSelected(check);
    }

    @Override
    public void launchGalleryToGetImage() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        // Request code 102 marks the gallery, both for this pick result and for the gallery
        // permission request.
        startActivityForResult(pickPhoto, 102);
    }

    @Override
    public void launchGalleryPermissionDialog() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},102);
    }

    @Override
    public void loadCapturedImage(Intent data) {
        // With no output URI given to ACTION_IMAGE_CAPTURE, Android returns only a small thumbnail
        // Bitmap in the "data" extra.
        final Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");

        boolean check = PermissionUtil.checkWritePermission(getActivity());
        // Without write permission, the captured bitmap is not saved and nothing further happens.
        if (check) {
            // The bitmap is saved on the IO scheduler and the file is handled on the main thread,
            // because the presenter goes on to update views.
            Observable.fromCallable(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    return ImageUtil.saveBitmap(imageBitmap);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            presenter.onImageFileLoaded(Uri.fromFile(file).toString());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A save error is only logged, and the image is not added.
                            Log.e("loadCapturedImage", String.valueOf(throwable.getMessage()), throwable);
                        }
                    });
        }
    }

    @Override
    public void loadSelectedImage(Intent data) {
        Uri selectedImage = data.getData();
        presenter.onImageFileLoaded(ImageUtil.getRealPathFromURI(getActivity(),selectedImage));
    }

    @Override
    public void loadImageIntoView(String imageFile) {
        // The adapter is created here on the first added image when no earlier photos built one.
        if (adapter == null) {
            adapter = new PhotoGridAdapter(this,getActivity(),new ArrayList<>());
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
            recyclerView.setAdapter(adapter);
        }
        adapter.addImageUrl(imageFile);
        // The converter gets all of the adapter's URLs, not just the new one, so each addition
        // converts the whole current set.
        ImageToStringConverter converter = new ImageToStringConverter(adapter.getImageUrls());
        converter.setImageConvertCompleteListener(this);
        converter.execute();
    }

    @Override
    public void onImageConverted(String result) {
        Log.d("onImageConverted",String.valueOf(result));
        // The converted string is uploaded under the user and experience ids read from the
        // arguments.
        presenter.onUploadPhoto(UserId,ExpId,result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to the presenter, which tells the cases apart by request
        // code.
        presenter.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result first; the super call comes after it.
        presenter.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void submitFragment() {
        // Submitting this step asks the presenter to manage the experience rather than validating
        // any field here.
        presenter.onManageExperience(UserId,ExpId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the camera button is handled; clicks from other views are ignored.
            case R.id.iv_camera:    presenter.onLaunchImageOptionChooser();    break;
        }
    }

    @Override
    public void RemoveImage(PhotoUpload photoUpload) {
        // Removal is keyed by the image id of the adapter item being removed.
        presenter.onRemoveImage(UserId,ExpId,photoUpload.getImageId());
    }

    @Override
    public void showProgressDialog() {
        dialog.setMessage("Please wait.");
        // Because the dialog cannot be cancelled, it stays until hideProgressDialog dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void FailedResponse(String message) {
        UIUtil.showLongSnackBar(getActivity(),message);
        // A failure shows the message and also closes the progress dialog through the presenter.
        presenter.onHideProgressDialog();
    }

    @Override
    public void SuccessResponse(List<CreateExperience> list, List<CreateExperience> list1, List<CreateExperience.CategoriesFields> list2, List<CreateExperience.LanguageFields> list3, List<CreateExperience.CurrencyFields> list4, List<CreateExperience.Basic> list5, List<CreateExperience.Language> list6, List<CreateExperience.Organisation> list7, List<CreateExperience.ExperienceTitle> list8, List<CreateExperience.Timing> list9, List<CreateExperience.TagLine> list10, List<CreateExperience.Photos> list11, List<CreateExperience.WhatYouWillDo> list12, List<CreateExperience.WhereYouWillBe> list13, List<CreateExperience.WhereWeWillMeet> list14, List<CreateExperience.WhatYouWillProvide> list15, List<CreateExperience.NoteTOGuest> list16, List<CreateExperience.AboutYou> list17, List<CreateExperience.GuestRequirement> list18, List<CreateExperience.GroupSize> list19, List<CreateExperience.Price> list20, List<CreateExperience.CancellationPolicy> list21) {
        // All 22 lists go to CreateExperienceActivity in order; if the host is another activity or
        // the fragment is detached, the response is dropped.
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(list,list1,list2,list3,list4,list5,list6,list7,list8,list9,list10,list11,list12,list13,list14,list15,list16,list17,list18,list19,list20,list21);
        }
    }
}
