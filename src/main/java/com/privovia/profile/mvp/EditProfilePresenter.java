/*
 * Validates the edit-profile form before any network call and drives the permission chains for
 * taking or picking a photo. Submissions reach the model only after every required field passes.
 * Model callbacks hide the progress bar. Permission and activity results arrive as Android request
 * codes and are turned into view steps, such as checking the next permission or loading the chosen
 * image.
 */
package com.privovia.profile.mvp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.privovia.datamodel.Profile;
import com.privovia.util.PermissionUtil;
import com.privovia.util.Utility;

public class EditProfilePresenter implements EditProfileContractor.Presenter {
    private EditProfileContractor.View mView;
    EditProfileModel mModel;

    public EditProfilePresenter(EditProfileContractor.View view) {
        mView = view;
        mModel = new EditProfileModel(this);
    }

    /**
     * Checks stop at the first failure, so only one message is shown. For example, a first name
     * "Ann" with an empty last name calls emptyLastName, and the phone is never checked. Work,
     * school, language and photoRes are not validated. The progress bar is shown only when the
     * request is actually sent.
     */
    @Override
    public void updateProfile(String userId, String firstName, String lastName, String phoneNumber, String work, String school, String language, String about,String photoRes) {
        if (TextUtils.isEmpty(firstName)) {
            mView.emptyFirstName();
        } else if (TextUtils.isEmpty(lastName)) {
            mView.emptyLastName();
        } else if (TextUtils.isEmpty(phoneNumber)) {
            mView.emptyPhoneNumber();
        } else if (!Utility.isValidPhoneNumber(phoneNumber)) {
            mView.inValidPhoneNumber();
        } else if (TextUtils.isEmpty(about)) {
            mView.emptyAbout();
        } else {
            mView.showProgressBar();
            mModel.postProfileInformation(userId, firstName, lastName, phoneNumber, work, school, language, about,photoRes);
        }
    }

    @Override
    public void onProfileUpdated(Profile profile) {
        mView.hideProgressBar();
        mView.profileUpdated(profile);
    }

    @Override
    public void onError(String error) {
        mView.hideProgressBar();
        mView.showError(error);
    }

    /**
     * The camera needs two grants in order: camera permission first, then storage through
     * onCameraStoragePermission, before the capture launches.
     */
    @Override
    public void onCameraOptionSelected(boolean hasPermission) {
        if(hasPermission){
            // camera permission granted, check storage next
            mView.checkStoragePermissionForCamera();
        }else{
            mView.requestCameraPermission();
        }
    }

    /**
     * This is the second step of the camera chain. With storage granted the camera opens;
     * otherwise storage permission is requested.
     */
    @Override
    public void onCameraStoragePermission(boolean hasStoragePermission){
        if(hasStoragePermission){
            mView.launchCameraToCapture();
        }else{
            mView.requestStoragePermissionForCamera();
        }
    }

    /**
     * The gallery needs only storage permission, so it takes one step instead of the camera's two.
     */
    @Override
    public void onGalleryOptionSelected(boolean hasPermission) {
        if(hasPermission){
            mView.launchGalleyToGetImage();
        }else{
            mView.requestStoragePermissionForGallery();
        }
    }

    /**
     * Only request code 101 is handled, and only a granted result moves on to
     * checkImagePermission. A denial or any other code does nothing, so the view stays as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            if (PermissionUtil.isPermissionGranted(grantResults)) {
                mView.checkImagePermission();
            }
        }
    }

    /**
     * Code 101 carries a camera capture and 102 a gallery pick. A cancelled or failed result, or
     * any other code, loads nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    mView.loadCapturedImage(data);

                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    mView.loadSelectedImage(data);
                }
                break;
        }
    }

    /**
     * The permission state is printed to standard output before the picker is launched or
     * permission is requested.
     */
    @Override
    public void onCheckImagePermission(boolean hasImagePermission) {
        System.out.println("hasPermission:"+hasImagePermission);
        if(hasImagePermission){
            mView.launchImagePicker();
        }else{
            mView.requestImagePermission();
        }
    }
}
