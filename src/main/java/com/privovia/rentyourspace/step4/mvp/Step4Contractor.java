/*
 * Declares the three roles of the fourth rent-your-space step. The View runs permission checks,
 * image pickers and navigation. The Presenter receives UI, permission and activity-result events
 * and decides which View call comes next. The Model sends the upload and image-removal requests.
 * Step4Presenter implements Presenter and builds a Step4Model with itself as the callback target,
 * so network results flow from Model to Presenter to View.
 */
package com.privovia.rentyourspace.step4.mvp;

import android.content.Intent;

import com.privovia.base.BaseView;
import com.privovia.datamodel.PropertyImage;
import com.privovia.datamodel.RentYourSpace;

import java.util.List;

public interface Step4Contractor {

    interface View extends BaseView {

        void launchImageOptionChooser();

        void checkStoragePermissionForCamera();

        void launchCameraPermissionDialog();

        void launchGalleryPermissionDialog();

        void launchCameraToCapture();

        void requestStoragePermissionForCamera();

        void launchGalleryToGetImage();

        void checkImagePermission();

        void loadSelectedImage(Intent data);

        void launchImagePicker();

        void loadCapturedImage(Intent data);

        void requestImagePermission();

        void loadImageIntoView(String imageUrl);

        void moveToNextFragment(List<RentYourSpace> spaceList);

        void showNoImageSelected();

        void removeImageFromAdapter(PropertyImage data);

        void saveToBundle(RentYourSpace data);
    }

    interface Presenter {

        void onViewClicked(android.view.View view);

        /**
         * Step4Presenter treats flag as whether the needed permission is already granted, and
         * chooses between the next check and a permission dialog.
         */
        void onCameraOptionSelected(boolean flag);

        void onGalleryOptionSelected(boolean flag);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onImageFileLoaded(String imageUrl);

        void onPostPropertyImagesPressed(String mUserId, String mPropertyId, String propertyImage, List<PropertyImage> propList);

        void onError(String errorMsg);

        void onPropertyImageSuccessUpload(List<RentYourSpace> imageList);

        void onStoragePermissionForCamera(boolean permissionsGranted);

        void onRemoveImage(PropertyImage data);

        void onRemoveImageSuccess(PropertyImage data);

        void onCheckImagePermission(boolean permissionsGranted);
    }

    interface Model {
        /**
         * photos is sent as a single string; the implementation neither splits nor checks it.
         */
        void uploadPropertyImages(String userId, String propertyId, String photos);

        void invokeRemoveImageRequest(PropertyImage data);
    }
}
