/*
 * Declares the contract for the photo step. The view does the Android-side work: the
 * camera-or-gallery chooser, permission dialogs and requests, launching capture or picking,
 * turning result intents into a file path, and showing images. The presenter chooses which of
 * those to call from permission flags, request codes and result codes, and the model makes the
 * three server calls. Upload and delete replies come back to the presenter as a photo list through
 * onLoadImageList. The ManageExperience reply comes back as the full set of experience lists
 * through onSuccessResponse, and a failure from any of the three calls arrives at
 * onFailedResponse.
 */
package com.privovia.createexperience.mvp.photo;

import android.content.Intent;

import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.List;

public interface PhotoContractor {
    interface View {
        /**
         * Receives the photo list parsed from an upload or delete reply.
         */
        void LoadImageList(List<CreateExperience.Photos> photosList);

        void LaunchImageOptionChooser();

        /**
         * Called both when the camera option is chosen with permission and when the camera
         * permission request is granted; the presenter launches the camera only after the
         * storage-permission step that follows.
         */
        void checkStoragePermissionForCamera();

        void launchCameraToCapture();

        void launchGalleryToGetImage();

        /**
         * Shown when onCameraOptionSelected gets false; launchGalleryPermissionDialog is the
         * gallery counterpart for onGalleryOptionSelected.
         */
        void launchCameraPermissionDialog();

        void launchGalleryPermissionDialog();

        void requestStoragePermissionForCamera();

        /**
         * Called with the result Intent only when the capture activity returned RESULT_OK;
         * loadSelectedImage is the gallery counterpart.
         */
        void loadCapturedImage(Intent data);

        void loadSelectedImage(Intent data);

        /**
         * Gets the file path handed to Presenter.onImageFileLoaded, unchanged.
         */
        void loadImageIntoView(String filePath);

        void showProgressDialog();

        void hideProgressDialog();

        /**
         * Parameter order must match Presenter.onSuccessResponse and the model's getter order; the
         * first two parameters share a type, so a swap would still compile.
         */
        void SuccessResponse(List<CreateExperience> experienceIdlist,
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
                             List<CreateExperience.CancellationPolicy> policy_value);

        void FailedResponse(String message);
    }

    interface Presenter {
        void onLoadImageList(List<CreateExperience.Photos> photosList);

        void onLaunchImageOptionChooser();

        void onCameraOptionSelected(boolean hasPermission);

        void onGalleryOptionSelected(boolean hasPermission);

        void onStoragePermissionForCamera(boolean hasPermission);

        /**
         * Only request codes 101 and 102 are acted on, and only when PermissionUtil reports a
         * grant; any other code, or a denial, leads to no view call.
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        /**
         * Acts only on codes 101 and 102 when resultCode is RESULT_OK, passing data to
         * loadCapturedImage or loadSelectedImage respectively.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onImageFileLoaded(String filePath);

        void onManageExperience(String exp_id, String user_id);

        void onUploadPhoto(String exp_id, String user_id, String filePath);

        /**
         * Backed by Model.DeletePhoto; the photo list from its reply goes to onLoadImageList.
         */
        void onRemoveImage(String exp_id, String user_id, String img_id);

        void onShowProgressDialog();

        void onHideProgressDialog();

        void onSuccessResponse(List<CreateExperience> experienceIdlist,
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
                               List<CreateExperience.CancellationPolicy> policy_value);

        void onFailedResponse(String message);
    }

    interface Model {
        /**
         * The only model call whose reply is unpacked into all twenty-two lists; UploadPhoto and
         * DeletePhoto hand back just the photo list.
         */
        void ManageExperience(String exp_id, String user_id);

        void UploadPhoto(String exp_id, String user_id, String filePath);

        void DeletePhoto(String exp_id, String user_id, String img_id);
    }
}
