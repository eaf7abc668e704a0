/*
 * Routes the photo step's user choices, permission results and activity results to the right view
 * action. It passes load, upload and delete requests to PhotoModel and relays the model's replies
 * back to the view. Permission flags pick between launching and asking, and the two dispatch
 * methods act on request codes 101 and 102 only when permission is granted or the result is
 * RESULT_OK. The camera path has two gates, camera permission and then storage permission, while
 * the gallery path has one. The constructor builds the model with itself as the callback, so
 * presenter and model refer to each other.
 */
package com.privovia.createexperience.mvp.photo;

import android.app.Activity;
import android.content.Intent;

import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.util.PermissionUtil;

import java.util.List;

public class PhotoPresenter implements PhotoContractor.Presenter {

    /**
     * Held as the concrete PhotoModel type and created in the constructor, so each presenter owns
     * one model.
     */
    private PhotoModel model;
    private PhotoContractor.View view;

    public PhotoPresenter(PhotoContractor.View view) {
        this.view = view;
        model = new PhotoModel(this);
    }

    @Override
    public void onLoadImageList(List<CreateExperience.Photos> photosList) {
        view.LoadImageList(photosList);
    }

    @Override
    public void onLaunchImageOptionChooser() {
        view.LaunchImageOptionChooser();
    }

    /**
     * Example: with the camera chosen and permission granted, the next call is
     * checkStoragePermissionForCamera; without permission, only the camera permission dialog is
     * shown and nothing is launched.
     */
    @Override
    public void onCameraOptionSelected(boolean hasPermission) {
        if (hasPermission) {
            view.checkStoragePermissionForCamera();
        } else {
            view.launchCameraPermissionDialog();
        }
    }

    /**
     * The gallery needs one permission flag only; true launches picking directly.
     */
    @Override
    public void onGalleryOptionSelected(boolean hasPermission) {
        if (hasPermission) {
            view.launchGalleryToGetImage();
        } else {
            view.launchGalleryPermissionDialog();
        }
    }

    /**
     * The only place launchCameraToCapture is called, so capture always follows a true
     * storage-permission flag.
     */
    @Override
    public void onStoragePermissionForCamera(boolean hasPermission) {
        if (hasPermission) {
            view.launchCameraToCapture();
        } else {
            view.requestStoragePermissionForCamera();
        }
    }

    /**
     * Denials and unknown request codes fall through with no view call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101: camera, 102: gallery
        switch (requestCode) {
            case 101:
                if (PermissionUtil.isPermissionGranted(grantResults)) {
                    // A granted camera permission still goes through the storage check instead of
                    // launching the camera directly, the same as onCameraOptionSelected(true).
                    view.checkStoragePermissionForCamera();
                }
                break;
            case 102:
                if (PermissionUtil.isPermissionGranted(grantResults)) {
                    view.launchGalleryToGetImage();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101: image captured by camera, 102: image picked from gallery
        switch (requestCode) {
            case 101:
                // A cancelled or failed activity, meaning any resultCode other than RESULT_OK, is
                // ignored and data is not passed on.
                if (resultCode == Activity.RESULT_OK) {
                    view.loadCapturedImage(data);
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    view.loadSelectedImage(data);
                }
        }
    }

    @Override
    public void onImageFileLoaded(String filePath) {
        // The path the view produced from the result intent is handed straight back for display.
        view.loadImageIntoView(filePath);
    }

    @Override
    public void onManageExperience(String exp_id, String user_id) {
        model.ManageExperience(exp_id, user_id);
    }

    @Override
    public void onUploadPhoto(String exp_id, String user_id, String filePath) {
        model.UploadPhoto(exp_id, user_id, filePath);
    }

    /**
     * Remove maps to the model's DeletePhoto; its reply arrives at onLoadImageList, not
     * onSuccessResponse.
     */
    @Override
    public void onRemoveImage(String exp_id, String user_id, String img_id) {
        model.DeletePhoto(exp_id, user_id, img_id);
    }

    @Override
    public void onShowProgressDialog() {
        view.showProgressDialog();
    }

    @Override
    public void onHideProgressDialog() {
        view.hideProgressDialog();
    }

    @Override
    public void onSuccessResponse(List<CreateExperience> experienceIdlist,
                                  List<CreateExperience> stepCompletedList,
                                  List<CreateExperience.CategoriesFields> ca_parentid_list,
                                  List<CreateExperience.LanguageFields> languageFieldslist,
                                  List<CreateExperience.CurrencyFields> currencyFieldList,
                                  List<CreateExperience.Basic> basicList,
                                  List<CreateExperience.Language> languageList,
                                  List<CreateExperience.Organisation> organisationList,
                                  List<CreateExperience.ExperienceTitle> experienceTitlelist,
                                  List<CreateExperience.Timing> timing_id_list,
                                  List<CreateExperience.TagLine> captionList,
                                  List<CreateExperience.Photos> imageList,
                                  List<CreateExperience.WhatYouWillDo> whatyoudoID_List,
                                  List<CreateExperience.WhereYouWillBe> whereyoubeID_List,
                                  List<CreateExperience.WhereWeWillMeet> mettingID_List,
                                  List<CreateExperience.WhatYouWillProvide> provideID_List,
                                  List<CreateExperience.NoteTOGuest> noteID_List,
                                  List<CreateExperience.AboutYou> id_flow_aboutyou,
                                  List<CreateExperience.GuestRequirement> strList,
                                  List<CreateExperience.GroupSize> min_Guest_Size,
                                  List<CreateExperience.Price> currency_value,
                                  List<CreateExperience.CancellationPolicy> policy_value) {
        // Forwards all twenty-two lists in the order received, which must match the view's
        // parameter order.
        view.SuccessResponse(experienceIdlist, stepCompletedList, ca_parentid_list,
                languageFieldslist, currencyFieldList, basicList, languageList, organisationList,
                experienceTitlelist, timing_id_list, captionList, imageList, whatyoudoID_List,
                whereyoubeID_List, mettingID_List, provideID_List, noteID_List,
                id_flow_aboutyou, strList, min_Guest_Size, currency_value, policy_value);
    }

    @Override
    public void onFailedResponse(String message) {
        // The reason comes from whichever of the three model requests failed, unchanged.
        view.FailedResponse(message);
    }
}
