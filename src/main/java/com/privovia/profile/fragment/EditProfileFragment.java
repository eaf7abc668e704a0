/*
 * Shows a profile edit form filled from the Profile in the arguments and hands validation,
 * permission decisions and saving to EditProfilePresenter, which answers through the
 * EditProfileContractor.View callbacks here. Tapping the edit-image view asks the presenter to
 * check image permissions, and it then requests them or opens the chooser. A picked file is
 * resized, shown in the circle view and kept as Base64. updateProfile sends every field plus the
 * displayed image, PNG-encoded as Base64. On success profileUpdated stores the user locally, posts
 * a ProfileUpdateEvent and finishes the activity. The presenter is built in onCreate and the views
 * are bound in onViewCreated, before either is used.
 */
package com.privovia.profile.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CircleImageView;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.ImageSelectionChooser;
import com.privovia.datamodel.Profile;
import com.privovia.eventbus.ProfileUpdateEvent;
import com.privovia.profile.mvp.EditProfileContractor;
import com.privovia.profile.mvp.EditProfilePresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.BitmapUtil;
import com.privovia.util.ImageUtil;
import com.privovia.util.PermissionUtil;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Objects;

public class EditProfileFragment extends BaseFragment implements EditProfileContractor.View,
        ImageSelectionChooser.ImageChooserItemListener, View.OnClickListener {

    /**
     * Bundle key shared by newInstance, which writes the Profile, and onViewCreated, which reads
     * it back; the two must match.
     */
    private static final String PROFILE = "profile";
    /**
     * Request code for the chooser started by launchImagePicker; onActivityResult acts only on
     * this code.
     */
    public static final int IMAGE_RESULT = 200;
    EditProfilePresenter presenter;
    EditText firstNameEditTextView;
    EditText lastNameEditTextView;
    EditText phoneNumberEditTextView;
    EditText workEditTextView;
    EditText schoolEditText;
    EditText languageEditText;
    EditText aboutMeEditTextView;
    CircleImageView profileImageView;
    ImageView editProfileImageView;
    CustomProgressBar progressBar;


    /**
     * Base64 text of the last picked and resized image file, written by loadImage.
     */
    String base64String;


    /**
     * Passing the Profile through arguments, not a field, keeps it available when Android
     * recreates the fragment; Profile must therefore be Serializable.
     */
    public static Fragment newInstance(Profile profile) {
        EditProfileFragment newFragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROFILE, profile);
        newFragment.setArguments(bundle);
        return newFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the presenter exists before any click, permission or
        // activity-result callback reaches it.
        presenter = new EditProfilePresenter(this);
        progressBar = new CustomProgressBar(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstNameEditTextView = view.findViewById(R.id.edit_first_name);
        lastNameEditTextView = view.findViewById(R.id.edit_last_name);
        phoneNumberEditTextView = view.findViewById(R.id.edit_ph_number);
        workEditTextView = view.findViewById(R.id.edit_work_about);
        schoolEditText = view.findViewById(R.id.edit_school);
        languageEditText = view.findViewById(R.id.edit_language);
        aboutMeEditTextView = view.findViewById(R.id.edit_about_me);
        profileImageView = view.findViewById(R.id.profile_image);
        editProfileImageView = view.findViewById(R.id.edit_profile_img);
        // The only click listener this fragment registers, so onClick always means "change the
        // picture".
        editProfileImageView.setOnClickListener(this);
        // requireNonNull throws when the fragment was built without arguments; a bundle with no
        // profile under the key just leaves the form blank.
        Profile profile = (Profile) Objects.requireNonNull(getArguments())
                .getSerializable(PROFILE);
        if (profile != null)
            loadProfile(profile);

    }

    /**
     * Every field goes through getUser(), so the profile must carry a user; an empty image value
     * keeps whatever picture the view already shows.
     */
    private void loadProfile(Profile profile) {
        firstNameEditTextView.setText(profile.getUser().getFirstName());
        lastNameEditTextView.setText(profile.getUser().getLastName());
        phoneNumberEditTextView.setText(profile.getUser().getPhoneNumber());
        aboutMeEditTextView.setText(profile.getUser().getDescription());
        workEditTextView.setText(profile.getUser().getWork());
        schoolEditText.setText(profile.getUser().getSchool());
        languageEditText.setText(profile.getUser().getLanguage());

        if (!TextUtils.isEmpty(profile.getUser().getUserImage())) {
            UIUtil.loadImageIntoCircleView(profileImageView, profile.getUser().getUserImage());
        }
    }

    /**
     * Reads the form as it stands, with no local checks, and sends it through the presenter.
     */
    public void updateProfile() {
        String firstName = firstNameEditTextView.getText().toString();
        String lastName = lastNameEditTextView.getText().toString();
        String phoneNumber = phoneNumberEditTextView.getText().toString();
        String work = workEditTextView.getText().toString();
        String school = schoolEditText.getText().toString();
        String language = languageEditText.getText().toString();
        String aboutme = aboutMeEditTextView.getText().toString();
        // The user id comes from preferences under "userid"; requireNonNull throws if the fragment
        // is detached from its activity.
        String userId = AppPreference.getString(Objects.requireNonNull(getActivity()), "userid");
        // The uploaded image is rebuilt from the drawable currently on screen; getCurrent()
        // returns the active child of a container drawable, or the drawable itself.
        Bitmap bitmap = BitmapUtil.drawableToBitmap(profileImageView.getDrawable().getCurrent());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] image = stream.toByteArray();
        // Base64 convert
        String img_str = Base64.encodeToString(image, 0);

        // Problems come back through the callbacks below, each setting an inline error on its own
        // field.
        presenter.updateProfile(userId, firstName, lastName, phoneNumber, work, school, language, aboutme, img_str);
    }

    @Override
    public void emptyFirstName() {
        firstNameEditTextView.setError(getString(R.string.enter_first_name));
    }

    @Override
    public void emptyLastName() {
        lastNameEditTextView.setError(getString(R.string.enter_last_name));
    }

    @Override
    public void emptyPhoneNumber() {
        phoneNumberEditTextView.setError(getString(R.string.enter_ph_no));
    }

    @Override
    public void inValidPhoneNumber() {
        phoneNumberEditTextView.setError(getString(R.string.error_ph_number));
    }

    /**
     * Order: refresh the form, save the user locally, notify subscribers, then close the screen
     * last.
     */
    @Override
    public void profileUpdated(Profile profile) {
        loadProfile(profile);
        Utility.updateUserLocalInformation(getActivity(), profile.getUser());
        EventBus.getDefault().post(new ProfileUpdateEvent());
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void emptyAbout() {
        aboutMeEditTextView.setError(getString(R.string.error_about_u));
    }

    /**
     * Passes the current read-storage state to the presenter, which chooses between requesting
     * permission and going on.
     */
    @Override
    public void checkStoragePermissionForCamera() {
        presenter.onCameraStoragePermission(PermissionUtil.checkReadPermission(getActivity()));
    }

    @Override
    public void requestStoragePermissionForCamera() {
        // Request code 101 is also used by requestCameraPermission and requestImagePermission; the
        // permissions array tells the results apart.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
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
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    @Override
    public void optionCameraSelected() {
        presenter.onCameraOptionSelected(PermissionUtil.checkCameraPermission(getActivity()));
    }

    @Override
    public void requestCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
    }


    @Override
    public void launchCameraToCapture() {
        // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap in the "data"
        // extra, which loadCapturedImage reads.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(Objects.requireNonNull(getActivity()).getPackageManager()) != null) {
            // resolveActivity above returned a handler, so this call cannot fail with
            // ActivityNotFoundException.
            startActivityForResult(takePictureIntent, 101);
        }
    }

    @Override
    public void optionGallerySelected() {
        presenter.onGalleryOptionSelected(PermissionUtil.checkReadPermission(getActivity()));
    }



    @Override
    public void launchGalleyToGetImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The MIME wildcard limits the picker to images of any type.
        intent.setType("image/*");
        // Code 102 matches requestStoragePermissionForGallery.
        startActivityForResult(intent, 102);
    }

    @Override
    public void requestStoragePermissionForGallery() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);

    }

    @Override
    public void loadCapturedImage(Intent data) {
        // A cancelled or empty capture has no extras and leaves the picture unchanged; otherwise
        // the thumbnail is saved to a file and shown from its path.
        if (data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            File file = ImageUtil.saveBitmap(imageBitmap);
            UIUtil.loadImageIntoCircleView(profileImageView, file.getAbsolutePath());
        }
    }

    @Override
    public void loadSelectedImage(Intent data) {
        // data must be non-null here; its content Uri is resolved to a file path before loading.
        final Uri uri = data.getData();
        String path = ImageUtil.getRealPathFromURI(Objects.requireNonNull(getActivity()), uri);
        UIUtil.loadImageIntoCircleView(profileImageView, path);
    }

    @Override
    public void launchImagePicker() {
        // Built with the application context from FacebookSdk; the result comes back to
        // onActivityResult with IMAGE_RESULT.
        startActivityForResult(ImageUtil.getPickImageChooserIntent(FacebookSdk.getApplicationContext()), IMAGE_RESULT);
    }

    @Override
    public void requestImagePermission() {
        // Asks for camera and both storage permissions in one dialog, under code 101.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }

    @Override
    public void checkImagePermission() {
        presenter.onCheckImagePermission((PermissionUtil.checkImagePermission(FacebookSdk.getApplicationContext())));
    }

    @Override
    public void onClick(View v) {
        // Same call as checkImagePermission, started directly by the tap.
        presenter.onCheckImagePermission((PermissionUtil.checkImagePermission(FacebookSdk.getApplicationContext())));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The presenter sees the grant results first and then picks the next step, such as
        // launching the picker.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("resultCode:" + requestCode + ":" + data);
        // -1 is Activity.RESULT_OK, so cancelled picks (0) are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case IMAGE_RESULT:
                    try {
                        // Any failure while resolving or resizing is caught and printed, leaving
                        // the current picture and base64String as they were.
                        String filePath = ImageUtil.getImageFilePath(BaseApplication.getContext(), data);
                        Log.d("FilePath", filePath);
                        if (filePath != null) {
                            // Only the resized copy is shown and encoded, never the original file.
                            loadImage(ImageUtil.ResizeImage(BaseApplication.getContext(), filePath));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * With a null path, new File throws NullPointerException; the catch leaves base64String
     * unchanged.
     */
    void loadImage(String filePath) {
        try {
            File file = new File(filePath);
            UIUtil.loadImageIntoCircleView(profileImageView, file.getAbsolutePath());
            String pdfBase64 = BitmapUtil.getBase64FromFile(filePath);
            base64String = pdfBase64;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
