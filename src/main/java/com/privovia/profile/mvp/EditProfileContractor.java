/*
 * Declares the edit-profile interfaces. The view reports one validation problem at a time and
 * walks a chain of permission checks before the camera or gallery opens. The presenter receives
 * form submissions and Android permission and activity results. The model posts the edited fields
 * to the server.
 */
package com.privovia.profile.mvp;

import android.content.Intent;

import com.privovia.base.BaseView;
import com.privovia.datamodel.Profile;

public interface EditProfileContractor {

    /**
     * The empty and invalid callbacks each name one failed field. The permission methods form
     * steps in a chain driven by the presenter; for example, the camera path checks storage before
     * launchCameraToCapture.
     */
    interface View extends BaseView {

        void profileUpdated(Profile profile);

        void emptyFirstName();

        void emptyLastName();

        void emptyPhoneNumber();

        void inValidPhoneNumber();

        void emptyAbout();

        void requestStoragePermissionForCamera();

        void checkImagePermission();

        void requestImagePermission();

        void launchImagePicker();

        void requestCameraPermission();

        void launchCameraToCapture();

        void loadCapturedImage(Intent data);

        void requestStoragePermissionForGallery();

        void loadSelectedImage(Intent data);

        void checkStoragePermissionForCamera();

        void launchGalleyToGetImage();


    }

    /**
     * onRequestPermissionsResult and onActivityResult take the raw Android callback arguments, so
     * the view can forward them unchanged.
     */
    interface Presenter {
        void updateProfile(String userId, String firstName, String lastName, String phoneNumber, String work, String school, String language, String about, String photoRes);

        void onProfileUpdated(Profile profile);

        void onError(String error);

        void onCameraOptionSelected(boolean hasPermission);

        void onGalleryOptionSelected(boolean hasPermission);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onCheckImagePermission(boolean hasImagePermission);

        void onCameraStoragePermission(boolean hasStoragePermission);
    }

    /**
     * Takes all nine profile fields as strings, photoRes included, and posts them in a single
     * request.
     */
    interface Model {
        void postProfileInformation(String userId, String firstName, String lastName, String phoneNumber, String work, String school, String language, String about, String photoRes);

    }
}
