/*
 * Routes Step 4 UI events to View commands, and routes network work to a Step4Model that it
 * creates with itself as the callback target. Taking a photo passes three steps in order: the
 * camera option, then the storage permission, then launching the camera. The gallery path needs
 * one permission check before the picker opens. Upload and removal show the progress bar before
 * calling the model. The success callbacks and onError both hide it again.
 */
package com.privovia.rentyourspace.step4.mvp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.privovia.R;
import com.privovia.datamodel.PropertyImage;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.util.PermissionUtil;

import java.util.List;

/**
 * Presenter class for step4 fragment in Rent your space
 */

public class Step4Presenter implements Step4Contractor.Presenter {

    private Step4Contractor.View mView;
    private Step4Model mModel;

    public Step4Presenter(Step4Contractor.View view) {
        mView = view;

        mModel = new Step4Model(this);
    }

    @Override
    public void onViewClicked(View view) {
        // Only the camera_iv id reacts; clicks on any other view are ignored.
        if (view.getId() == R.id.camera_iv)
            mView.launchImageOptionChooser();
    }

    @Override
    public void onCameraOptionSelected(boolean permissionsGranted) {
        if (permissionsGranted)
            mView.checkStoragePermissionForCamera();
        else
            mView.launchCameraPermissionDialog();
    }

    @Override
    public void onGalleryOptionSelected(boolean permissionsGranted) {
        if (permissionsGranted)
            mView.launchGalleryToGetImage();
        else
            mView.launchGalleryPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted result for code 101 restarts the image permission check rather than launching
        // anything directly. A denied result or any other code does nothing here.
        if (requestCode == 101 && PermissionUtil.isPermissionGranted(grantResults))
            mView.checkImagePermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101: image captured by the camera, 102: image picked from the gallery
        if (requestCode == 101) {
            // Cancelled or failed results are dropped, so data is read only when the camera
            // returned RESULT_OK.
            if(resultCode == Activity.RESULT_OK){
                mView.loadCapturedImage(data);
            }
        } else if (requestCode == 102) {
            if(resultCode == Activity.RESULT_OK){
                mView.loadSelectedImage(data);
            }
        }
    }

    @Override
    public void onImageFileLoaded(String imageUrl) {
        Log.d("IMAGE URL", imageUrl);
        mView.loadImageIntoView(imageUrl);
    }


    @Override
    public void onPostPropertyImagesPressed(String mUserId, String mPropertyId, String propertyImage, List<PropertyImage> listOfImage) {

        // Upload goes ahead when either new image data or listed images are present. For example,
        // an empty propertyImage with two listed images still posts an empty photos string.
        // Neither argument may be null.
        if (propertyImage.length() == 0 && listOfImage.size() == 0) {
            mView.showNoImageSelected();
        } else {
            mView.showProgressBar();
            mModel.uploadPropertyImages(mUserId, mPropertyId, propertyImage);
        }


    }

    @Override
    public void onError(String errorMsg) {
        mView.hideProgressBar();
        mView.showError(errorMsg);
    }


    @Override
    public void onStoragePermissionForCamera(boolean permissionsGranted) {
        if (permissionsGranted)
            mView.launchCameraToCapture();
        else
            mView.requestStoragePermissionForCamera();
    }

    @Override
    public void onRemoveImage(PropertyImage data) {
        mView.showProgressBar();
        mModel.invokeRemoveImageRequest(data);

    }

    @Override
    public void onRemoveImageSuccess(PropertyImage data) {
        mView.hideProgressBar();
        mView.removeImageFromAdapter(data);

    }

    @Override
    public void onCheckImagePermission(boolean permissionsGranted) {
        if (permissionsGranted)
            mView.launchImagePicker();
        else
            mView.requestImagePermission();

    }

    @Override
    public void onPropertyImageSuccessUpload(List<RentYourSpace> imageList) {

        // With five or more entries, the element at index 4 is saved to the bundle before moving
        // on; shorter lists skip this step.
        if(imageList.size()>4)
        {
            RentYourSpace data=imageList.get(4);
            mView.saveToBundle(data);
        }

        mView.hideProgressBar();
        mView.moveToNextFragment(imageList);

    }


}
