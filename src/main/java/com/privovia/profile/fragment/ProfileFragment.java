/*
 * Shows one user's profile screen as the passive view of a ProfilePresenter. onViewCreated hands
 * the user id from the arguments to the presenter, which then calls the ProfileContractor.View
 * methods here to toggle the progress bar, fill in the profile, reveal owner-only controls and
 * open other screens. Each click on a registered view goes unchanged to the presenter, which picks
 * the show or launch method to call back. The loaded Profile is kept in a field so later
 * navigation can hand it to ProfileItemActivity with a section number: 1 listings, 2 reviews, 3
 * and 4 the two cancellation lists, 5 disputes, 6 wish lists. Own-versus-other decisions compare
 * the profile's user id with the stored "userid" preference, and a ProfileUpdateEvent reloads the
 * same user.
 */
package com.privovia.profile.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.datamodel.Profile;
import com.privovia.datamodel.ProfileTrust;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.User;
import com.privovia.eventbus.ProfileUpdateEvent;
import com.privovia.profile.HostPropertyListingScrollerController;
import com.privovia.profile.activity.EditProfileActivity;
import com.privovia.profile.activity.ProfileItemActivity;
import com.privovia.profile.adapter.HostListingPropertyAdapter;
import com.privovia.profile.mvp.ProfileContractor;
import com.privovia.profile.mvp.ProfilePresenter;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProfileFragment extends BaseFragment implements ProfileContractor.View, View.OnClickListener {

    private static final String TAG = ProfileFragment.class.getSimpleName();
    /**
     * Argument key written by newInstance and read back in both onViewCreated and onEvent, so the
     * fragment must be created through newInstance or those reads find no arguments.
     */
    private static final String USER_ID = "user_id";
    TextView nameTextView;
    TextView userDescriptionTextView;
    TextView phoneNumberTextView;
    TextView emailTextView;
    ImageView userImageView;
    ImageView editProfileImageView;
    CardView verificationLayout;
    TextView emailVerifyTextView;
    TextView phoneVerifyTextView;
    TextView allListingTextView;
    TextView cancelCount;
    TextView disputeCount;

    TextView allReviewTextView;
    TextView allDisputeTextView;
    TextView allWishListTextView;
    CardView profileListingLayout;
    ViewPager viewPager;
    CardView disputeLayout;
    CardView userCancelListingLayout;
    CardView hostCancelListingLayout;
    CardView reviewListingLayout;

    CustomProgressBar progressBar;
    ProfilePresenter presenter;
    /**
     * Latest profile delivered by the presenter; it stays null until the first load and is what
     * every ProfileItemActivity and EditProfileActivity launch receives.
     */
    private Profile profile;

    public static ProfileFragment newInstance(String userId) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Progress bar and presenter are built in onCreate, before any view exists, so presenter
        // callbacks that only touch the progress bar work even before onViewCreated.
        progressBar = new CustomProgressBar(getActivity());
        presenter = new ProfilePresenter(this);
        // Registered here and unregistered in onDestroy, so update events reach the fragment for
        // its whole lifetime, including while its view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameTextView = view.findViewById(R.id.user_name_tv);
        userDescriptionTextView = view.findViewById(R.id.user_about_tv);
        phoneNumberTextView = view.findViewById(R.id.user_ph_number_tv);
        emailTextView = view.findViewById(R.id.user_email_tv);
        userImageView = view.findViewById(R.id.user_image);
        editProfileImageView = view.findViewById(R.id.edit_profile_img);
        verificationLayout = view.findViewById(R.id.verification_layout);
        emailVerifyTextView = view.findViewById(R.id.email_verify_tv);
        phoneVerifyTextView = view.findViewById(R.id.mobile_verify_tv);
        allListingTextView = view.findViewById(R.id.view_all_listing_tv);
        allReviewTextView = view.findViewById(R.id.view_all_review_tv);
        allDisputeTextView = view.findViewById(R.id.view_all_dispute_tv);
        allWishListTextView = view.findViewById(R.id.view_all_wishlist_tv);
        profileListingLayout = view.findViewById(R.id.profile_listing_layout);
        viewPager = view.findViewById(R.id.property_view_pager);
        disputeLayout = view.findViewById(R.id.profile_dispute_layout);
        reviewListingLayout = view.findViewById(R.id.review_layout);
        userCancelListingLayout = view.findViewById(R.id.profile_user_cancel_layout);
        hostCancelListingLayout = view.findViewById(R.id.profile_host_cancel_layout);
        cancelCount = view.findViewById(R.id.count);
        disputeCount = view.findViewById(R.id.dispute_count);
        String userId = getArguments().getString(USER_ID);
        // The load is started before the click listeners are attached; results arrive through
        // loadProfileInformation and the other view callbacks.
        presenter.onProfileViewCreated(userId);
        allListingTextView.setOnClickListener(this);
        allReviewTextView.setOnClickListener(this);
        allDisputeTextView.setOnClickListener(this);
        allWishListTextView.setOnClickListener(this);
        userCancelListingLayout.setOnClickListener(this);
        hostCancelListingLayout.setOnClickListener(this);
        editProfileImageView.setOnClickListener(this);

        // The verify rows start out clickable; checkUserVerified and showVerificationSuccess clear
        // these listeners once the matching item is verified.
        phoneVerifyTextView.setOnClickListener(this);
        emailVerifyTextView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The greenrobot EventBus delivers events to methods named onEvent by parameter type; this
     * reruns the same presenter load as onViewCreated for the user id in the arguments.
     */
    public void onEvent(ProfileUpdateEvent event) {
        String userId = getArguments().getString(USER_ID);
        presenter.onProfileViewCreated(userId);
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
    public void loadProfileInformation(Profile mProfile) {
        // Stored before the activity check, so navigation methods still have the newest profile
        // even when the UI update is skipped.
        profile = mProfile;
        if (getActivity() == null) {
            return;
        }

        final User user = mProfile.getUser();
        String userId = user.getUserId();
        // The presenter decides whether the viewer may edit; when it may, it calls
        // prepareMyProfile to reveal the edit icon and verification card.
        checkCanUserEdit(user);
        ProfileTrust trust = mProfile.getTrust();
        checkUserVerified(trust);
        handleUserListing(mProfile.getProperties(), userId);
        String loggedInUserId = AppPreference.getString(getActivity(), "userid");

        loadInformation(user);
        // The hiding branch must run after loadInformation, because loadInformation can set the
        // phone row back to VISIBLE; for one's own profile the fetched user is written back to
        // local storage instead.
        if (loggedInUserId.equals(userId)) {
            Utility.updateUserLocalInformation(getActivity(), user);
        } else {
            emailTextView.setVisibility(View.GONE);
            phoneNumberTextView.setVisibility(View.GONE);
            reviewListingLayout.setVisibility(View.GONE);
            disputeLayout.setVisibility(View.GONE);
            hostCancelListingLayout.setVisibility(View.GONE);
            userCancelListingLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Changes the layout only when someone else's profile is shown: the owner's listing card is
     * hidden and the pager instead shows that user's properties through
     * HostPropertyListingScrollerController, with each tapped property opening
     * PropertyDetailActivity by id and location.
     */
    private void handleUserListing(List<Property> properties, String userId) {
        String loggedInUserId = AppPreference.getString(getActivity(), "userid");
        if (!loggedInUserId.equals(userId)) {
            profileListingLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            new HostPropertyListingScrollerController(getChildFragmentManager(), viewPager, properties, new HostListingPropertyAdapter.HorizontalPropertyClickListener() {
                @Override
                public void onPropertyClickListener(Property property) {
                    Intent intent = PropertyDetailActivity.newInstance(getActivity(),property.getId(),
                            property.getPropertyLocation());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Each badge shows the sum of the about-you and by-you counts. For example, 2 cancellations
     * about the user and 1 by the user show "3". A zero count hides the badge. The description and
     * phone rows follow the same rule.
     */
    private void loadInformation(User user) {
        String firstName = user.getFirstName();
        String lastName = user.getLastName();
        String email = user.getEmail();
        String userImage = user.getUserImage();
        String description = user.getDescription();
        String phoneNumber = user.getPhoneNumber();
        int cancellationAboutYouCount = user.getCancellationAboutYouCount();
        int cancellationByYouCount = user.getCancellationByYouCount();

        // Debug logs of the two cancellation counts and their sum that feed the cancellation badge
        // below.
        Log.d("AboutYouCount", "" + cancellationAboutYouCount);
        Log.d("ByYouCount", "" + cancellationByYouCount);

        int disputeAboutYouCount = user.getDisputeAboutYouCount();
        int disputeByYouCount = user.getDisputeByYouCount();
        int count = cancellationAboutYouCount + cancellationByYouCount;
        Log.d("TotalCount", "" + count);
        int totalDisputeCount = disputeAboutYouCount + disputeByYouCount;

        if (count != 0) {
            cancelCount.setVisibility(View.VISIBLE);
            cancelCount.setText("" + count);
        } else {
            cancelCount.setVisibility(View.GONE);
        }
        if (totalDisputeCount != 0) {
            disputeCount.setVisibility(View.VISIBLE);
            disputeCount.setText("" + totalDisputeCount);
        } else {
            disputeCount.setVisibility(View.GONE);
        }

        nameTextView.setText(firstName + " " + lastName);
        emailTextView.setText(email);
        if (!TextUtils.isEmpty(description)) {
            userDescriptionTextView.setVisibility(View.VISIBLE);
            // The description is shown wrapped in literal double quotes, for example "Loves
            // hiking" becomes "\"Loves hiking\"".
            userDescriptionTextView.setText("\"" + description + "\"");
        } else {
            userDescriptionTextView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberTextView.setVisibility(View.VISIBLE);
            phoneNumberTextView.setText(phoneNumber);
            phoneVerifyTextView.setVisibility(View.VISIBLE);
        } else {
            phoneNumberTextView.setVisibility(View.GONE);
            phoneVerifyTextView.setVisibility(View.GONE);
        }
        // The avatar is loaded from the user's image value into a circular view by the shared UI
        // helper.
        UIUtil.loadImageIntoCircleView(userImageView, userImage);
    }

    /**
     * Only true flags change anything: a verified item gets the verified text, the check icon at
     * its start and no click listener, while an unverified row keeps its layout text and stays
     * clickable.
     */
    private void checkUserVerified(ProfileTrust trust) {
        boolean phoneVerified = trust.isPhoneVerified();
        boolean emailIdVerified = trust.isEmailIdVerified();
        final Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_checkbox_marked_circle);
        if (phoneVerified) {
            phoneVerifyTextView.setText(R.string.mobile_number_verified);
            phoneVerifyTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            phoneVerifyTextView.setOnClickListener(null);
        }
        if (emailIdVerified) {
            emailVerifyTextView.setText(R.string.email_verified);
            emailVerifyTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            emailVerifyTextView.setOnClickListener(null);
        }
    }

    private void checkCanUserEdit(User user) {
        String userId = user.getUserId();
        // Falls back to the application context when the fragment is detached, so the preference
        // lookup still has a context.
        Context context = getActivity() == null ? BaseApplication.getContext() : getActivity();
        String loggedInUserId = AppPreference.getString(context, "userid");
        presenter.canEditProfile(loggedInUserId, userId);
    }

    /**
     * Opens section 1 of ProfileItemActivity with the stored profile; unlike the review and
     * dispute screens it is launched without a null check.
     */
    @Override
    public void showUserListings() {
        startActivity(ProfileItemActivity.newInstance(getActivity(), 1, profile));
    }

    @Override
    public void showReviewListings() {
        // Reviews (2) and disputes (5) open only once a profile has loaded; before that a tap does
        // nothing.
        if (profile != null) {
            startActivity(ProfileItemActivity.newInstance(getActivity(), 2, profile));
        }
    }

    @Override
    public void showDisputeListings() {
        if (profile != null) {
            startActivity(ProfileItemActivity.newInstance(getActivity(), 5, profile));
        }
    }

    @Override
    public void showWishLists() {
        startActivity(ProfileItemActivity.newInstance(getActivity(), 6, profile));
    }

    @Override
    public void onClick(View v) {
        // All registered views share this one listener; the presenter maps the clicked view to the
        // matching callback.
        presenter.onViewClicked(v);
    }

    @Override
    public void launchEditProfile() {
        startActivity(EditProfileActivity.newInstance(getActivity(), profile));
    }

    /**
     * These are the only calls in this class that make the edit icon and the verification card
     * visible.
     */
    @Override
    public void prepareMyProfile() {
        editProfileImageView.setVisibility(View.VISIBLE);
        verificationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOtherDispute() {
        // Called by the presenter to hide the dispute card.
        disputeLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDialogToVerifyEmail() {
        // Shows no dialog itself; it passes the logged-in user id from preferences to the
        // presenter's email verify handler.
        String userId = AppPreference.getString(getActivity(), "userid");
        presenter.onEmailVerifyPressed(userId);
    }

    @Override
    public void updateServerToSendVerificationCode() {
        // Passes the logged-in user id to the presenter so it can start phone verification; the
        // presenter later calls showDialogToGetPIN.
        String userId = AppPreference.getString(getActivity(), "userid");
        presenter.onPhoneNumberVerifyPressed(userId);
    }

    @Override
    public void showDialogToGetPIN() {
        // The entered PIN is submitted with the logged-in user id, read again at submit time, and
        // the presenter reports back through showVerificationSuccess or
        // showInvalidVerificationCode.
        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(getString(R.string.mbl_verification), getString(R.string.verication_title), 1);
        editTextDialogFragment.setClickListener(new EditTextDialogFragment.DialogSubmitButtonListener() {
            @Override
            public void onSubmitPressed(String pin) {
                String userId = AppPreference.getString(getActivity(), "userid");
                presenter.onMobilePinSubmitted(userId, pin);
            }
        });
        editTextDialogFragment.show(getChildFragmentManager(), editTextDialogFragment.getTag());
    }

    @Override
    public void showVerificationSuccess(String message) {
        // Repeats the verified-phone branch of checkUserVerified so the row updates at once
        // without reloading the profile.
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.ph_no_verified));
        final Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_checkbox_marked_circle);
        phoneVerifyTextView.setText(R.string.mobile_number_verified);
        phoneVerifyTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        phoneVerifyTextView.setOnClickListener(null);
    }

    @Override
    public void showInvalidVerificationCode(String message) {
        // The snackbar always shows the fixed phone-verification-failed string resource.
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.ph_no_verification_failed));
    }

    @Override
    public void showUserCancelList() {
        // Section numbers 3 and 4 pick the two cancellation lists in ProfileItemActivity.
        startActivity(ProfileItemActivity.newInstance(getActivity(), 3, profile));
    }

    @Override
    public void showHostCancelList() {
        startActivity(ProfileItemActivity.newInstance(getActivity(), 4, profile));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
