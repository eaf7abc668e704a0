/*
 * Shows one rental property's details and turns user actions on them into presenter calls or
 * dialogs. The fragment is the View half of an MVP pair: onViewCreated builds the presenter with
 * the stored user id, the currency and the property id from its arguments, and the presenter
 * answers through callbacks such as loadPropertyDetail, showError and the show* dialog methods.
 * Every click is handed unchanged to the presenter. loadPropertyDetail stores the PropertyDetail
 * that later callbacks read, fills the views, and may start a coupon countdown that onDestroyView
 * cancels. The map arrives separately through onMapReady, and the marker is drawn by whichever of
 * the two callbacks runs second.
 */
package com.privovia.property.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.AlertDialogFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.calendar.fragment.CustomCalendarFragment;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.Review;
import com.privovia.datamodel.WishListItem;
import com.privovia.eventbus.BaseEventBus;
import com.privovia.eventbus.PropertyFavoriteEvent;
import com.privovia.helper.CalendarHelper;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.property.PropertyImageScrollerController;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.property.activity.ReviewListActivity;
import com.privovia.property.adapter.ListingInfoAdapter;
import com.privovia.property.adapter.PropertyReviewAdapter;
import com.privovia.property.mvp.PropertyDetailFragmentContractor;
import com.privovia.property.mvp.PropertyDetailFragmentPresenter;
import com.privovia.user.activity.LandingScreenActivity;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;
import com.privovia.wishlist.fragment.BottomSheetWishListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Property detail screen.
 */
public class PropertyDetailFragment extends BaseFragment implements PropertyDetailFragmentContractor.View, View.OnClickListener, OnMapReadyCallback, BottomSheetWishListFragment.WishListBottomSheetListener {
    /**
     * Bundle key that newInstance writes and onViewCreated reads back to get the property id.
     */
    private static final String PROPERTY_ID = "property_id";
    /**
     * Passed to CameraUpdateFactory.zoomTo in loadMap after the camera has been centred on the
     * property.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 12.0f;
    TextView coupon_offerTxt;
    TextView couponTitle;
    TextView couponDateTxt;
    RelativeLayout couponDetailLayout;
    RecyclerView listingInfo;
    LinearLayout bottomView;
    /**
     * The four coupon fields hold the values of the last entry in the coupon list. toDate is
     * couponEndDate with a midnight time appended, the string countDownStart parses.
     */
    String userId, currency_code, couponCode, couponOffer, couponSrtDate, couponEndDate, toDate;
    List<Review> reviews = new ArrayList<>();
    /**
     * Passed to PropertyReviewAdapter and ReviewListActivity; launchReviewList sets it to false
     * and nothing in this class sets it back to true.
     */
    boolean detail_page = true;
    TextView verifyTv;
    ViewPager viewpagerImage;
    TextView titleTextView, propertyTitleTextView;
    ImageView hostImageView;
    TextView hostNameTextView;
    TextView numberOfGuestsTextView;
    TextView numberOfBedsTextView;
    TextView numberOfRoomsTextView;
    TextView descriptionTextView;
    TextView otherThingsToNoteTextView;
    TextView houseRulesTextView;
    TextView guestAccessTextView;
    TextView cancellationPolicyTextView;
    TextView minimumStayTextView;
    TextView availabilityTextView;
    TextView priceDetailsTextView;
    TextView spaceTextView;
    TextView couponCodeTxt;
    CustomProgressBar customProgressBar;
    TextView txtDays;
    TextView txtHours;
    TextView txtMins;
    TextView txtSec;
    TextView interactionWithGuestTextView;
    TextView neighborHoodTextView;
    Button instantPayButton;
    LinearLayout reviewLayout;
    Button requestToBookButton;
    Button viewAllButton;
    Button moreAboutTheHost;
    ImageView moreAboutTheHostImageView;
    TextView viewAllReviewTextView;
    MaterialFavoriteButton wishListImageView;
    RecyclerView reviewRecycler;
    RatingBar overAllReviewStar;
    TextView priceTextView;
    /**
     * {@link PropertyDetailFragmentPresenter} Instance.
     */
    private PropertyDetailFragmentPresenter presenter;
    private PropertyDetail propertyDetail;
    /**
     * {@link GoogleMap} instance.
     */
    private GoogleMap googleMap;
    /**
     * The four display fields are rewritten on every countdown tick and hold the remaining time
     * split into days, hours, minutes and seconds.
     */
    private int mDisplayDays;
    private int mDisplayHours;
    private int mDisplayMinutes;
    private int mDisplaySeconds;
    /**
     * At most one countdown runs: countDownStart cancels the old one before it starts another, and
     * onDestroyView cancels and clears it.
     */
    private CountDownTimer countDownTimer;

    /**
     * The property id goes into the arguments bundle rather than a field, so it is still there
     * when the fragment is recreated and onViewCreated reads it.
     */
    public static Fragment newInstance(String propertyId) {
        Fragment fragment = new PropertyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PROPERTY_ID, propertyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.property_detail_fragment_layout, container, false);
        // Created here, before onViewCreated starts the presenter, so showProgressBar and
        // hideProgressBar already have an object to act on.
        customProgressBar = new CustomProgressBar(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so onTick no longer writes into TextViews of the view being torn down;
        // the field is cleared so a later countDownStart starts fresh.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its View, and its results come back through the
        // callbacks below. Without arguments it is built but never told which property to load.
        presenter = new PropertyDetailFragmentPresenter(this);
        currency_code = AppPreference.getAppCurrency(getActivity());
        // An empty user id stands for a signed-out user, as the wishlist check below and
        // movePropertyConfirmationFragment both read it.
        userId = AppPreference.getString(getActivity(), "userid");
        if (getArguments() != null) {
            presenter.onViewCreated(userId, currency_code, getArguments().getString(PROPERTY_ID));
        }
        bottomView = view.findViewById(R.id.bottom_view);
        viewpagerImage = view.findViewById(R.id.product_image_view_pager);
        priceTextView = view.findViewById(R.id.property_price_tv);
        titleTextView = view.findViewById(R.id.property_title_tv);
        propertyTitleTextView = view.findViewById(R.id.property_title);
        hostImageView = view.findViewById(R.id.host_image_view);
        hostNameTextView = view.findViewById(R.id.host_name_tv);
        numberOfBedsTextView = view.findViewById(R.id.no_of_beds_tv);
        numberOfGuestsTextView = view.findViewById(R.id.no_of_guests_tv);
        numberOfRoomsTextView = view.findViewById(R.id.no_of_room_tv);
        descriptionTextView = view.findViewById(R.id.description_tv);
        reviewLayout = view.findViewById(R.id.review_layout);
        otherThingsToNoteTextView = view.findViewById(R.id.other_things_to_note_tv);
        houseRulesTextView = view.findViewById(R.id.house_rule_tv);
        guestAccessTextView = view.findViewById(R.id.guest_access_tv);
        spaceTextView = view.findViewById(R.id.space_tv);
        interactionWithGuestTextView = view.findViewById(R.id.interaction_guest_tv);
        neighborHoodTextView = view.findViewById(R.id.neighborhood_tv);
        verifyTv = view.findViewById(R.id.verify_tv);
        couponCodeTxt = view.findViewById(R.id.coupon_code);
        couponDetailLayout = view.findViewById(R.id.coupon_detail_layout);
        coupon_offerTxt = view.findViewById(R.id.coupon_offer);
        txtDays = view.findViewById(R.id.txt_days);
        txtHours = view.findViewById(R.id.txt_hours);
        txtMins = view.findViewById(R.id.txt_mins);
        txtSec = view.findViewById(R.id.txt_sec);
        couponDateTxt = view.findViewById(R.id.coupon_Date);
        couponTitle = view.findViewById(R.id.coupon_title);

        minimumStayTextView = view.findViewById(R.id.minimum_stay);
        cancellationPolicyTextView = view.findViewById(R.id.cancellation_policy_tv);
        availabilityTextView = view.findViewById(R.id.availability_tv);
        priceDetailsTextView = view.findViewById(R.id.price_details_tv);
        moreAboutTheHost = view.findViewById(R.id.more_abt_the_hoster);
        viewAllButton = view.findViewById(R.id.view_all_btn);
        moreAboutTheHostImageView = view.findViewById(R.id.more_abt_hoster_iv);
        viewAllReviewTextView = view.findViewById(R.id.view_all_review_tv);
        wishListImageView = view.findViewById(R.id.favorite_iv);
        reviewRecycler = view.findViewById(R.id.list);
        overAllReviewStar = view.findViewById(R.id.over_all_review_star);
        requestToBookButton = view.findViewById(R.id.request_to_book_btn);
        instantPayButton = view.findViewById(R.id.instant_pay_btn);
        // Each of these views shares one listener, onClick, which passes the clicked view to
        // presenter.onViewClicked to decide the action.
        moreAboutTheHostImageView.setOnClickListener(this);
        requestToBookButton.setOnClickListener(this);
        instantPayButton.setOnClickListener(this);
        viewAllButton.setOnClickListener(this);
        spaceTextView.setOnClickListener(this);
        availabilityTextView.setOnClickListener(this);
        priceDetailsTextView.setOnClickListener(this);
        moreAboutTheHost.setOnClickListener(this);
        wishListImageView.setOnClickListener(this);
        viewAllReviewTextView.setOnClickListener(this);
        houseRulesTextView.setOnClickListener(this);
        guestAccessTextView.setOnClickListener(this);
        interactionWithGuestTextView.setOnClickListener(this);
        neighborHoodTextView.setOnClickListener(this);
        otherThingsToNoteTextView.setOnClickListener(this);
        listingInfo = view.findViewById(R.id.rv_property_detail_listing);
        // The map is a child fragment declared in the layout; getMapAsync later calls onMapReady,
        // the only place the GoogleMap is stored.
        SupportMapFragment supportMapFragment = (SupportMapFragment) (getChildFragmentManager().findFragmentById(R.id.map));
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }
        // The favourite button is offered only when a user id is stored.
        if (!AppPreference.getString(getActivity(), "userid").isEmpty()) {
            wishListImageView.setVisibility(View.VISIBLE);
        } else {
            wishListImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressBar() {
        customProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        customProgressBar.dismissProgress();
    }

    @Override
    public void showError(String errorMsg) {
        UIUtil.showShortSnackBar(getActivity(), errorMsg);
    }

    /*
     * Load the data into the views.
     * */
    @Override
    public void loadPropertyDetail(PropertyDetail propertyDetail) {
        // Stored before the null check, so a null result also replaces any earlier property; most
        // later callbacks dereference this field.
        this.propertyDetail = propertyDetail;
        if (propertyDetail != null) {
            UIUtil.loadImageIntoView(hostImageView, propertyDetail.getHostImage());
            UIUtil.loadImageIntoView(moreAboutTheHostImageView, this.propertyDetail.getHostImage());
            // Built from the child fragment manager, the pager and the image list; no reference to
            // the controller is kept.
            new PropertyImageScrollerController(getChildFragmentManager(), viewpagerImage, this.propertyDetail.getImages());
            // Joins the property's own currency and price with a space, so currency "EUR" and
            // price 80 give "EUR 80".
            priceTextView.setText(String.format("%s %s", this.propertyDetail.getCurrency(), String.valueOf(this.propertyDetail.getPrice())));
            titleTextView.setText(UIUtil.capitalize(this.propertyDetail.getName()));
            propertyTitleTextView.setText(UIUtil.capitalize(this.propertyDetail.getName()));
            hostNameTextView.setText(String.format("%s %s", getString(R.string.hosted_by), this.propertyDetail.getHostName()));
            // A null or "0" guest count shows just the label; a count such as "4" gives "4"
            // followed by a space and the label.
            String guestText = (this.propertyDetail.getAccommodates() == null || this.propertyDetail.getAccommodates().equals("0"))
                    ? getString(R.string.guests)
                    : (this.propertyDetail.getAccommodates() + " " + getString(R.string.guests));
            numberOfGuestsTextView.setText(guestText);
            String bedsText = this.propertyDetail.getBeds();
            numberOfBedsTextView.setText(String.format("%s %s", bedsText, getString(R.string.beds)));
            numberOfRoomsTextView.setText(String.format("%s %s", this.propertyDetail.getBedrooms(), getString(R.string.bed_rooms)));
            String desc = this.propertyDetail.getDesc();
            descriptionTextView.setText(Utility.formatHtmlTags(desc));
            cancellationPolicyTextView.setText(this.propertyDetail.getCancellation());
            // The whole row is hidden when the value is empty, yet the text below is still set.
            // Number and label join with no space: "3" becomes "3" directly followed by the nights
            // string.
            if (TextUtils.isEmpty(this.propertyDetail.getMinimumStay())) {
                ((LinearLayout) minimumStayTextView.getParent()).setVisibility(View.GONE);
            }
            minimumStayTextView.setText(String.format("%s%s", this.propertyDetail.getMinimumStay(), getString(R.string.nights)));
            // Only a fav value of exactly 1 marks the button as a favourite.
            wishListImageView.setFavorite(this.propertyDetail.getFav() == 1);
            loadMap(this.propertyDetail.getLatitude(), this.propertyDetail.getLongitude());
            // When the host is unverified both booking buttons stop reacting to clicks and a
            // notice is shown; their visibility is still set by the flags below.
            if (this.propertyDetail.getId_verified().equals("No")) {
                requestToBookButton.setClickable(false);
                instantPayButton.setClickable(false);
                verifyTv.setVisibility(View.VISIBLE);
                verifyTv.setText(getString(R.string.host_verify));
            }
            boolean instantPayStatus = this.propertyDetail.isInstant_pay_status();
            boolean requestToBookStatus = this.propertyDetail.isRequest_to_book_status();
            requestToBookButton.setVisibility(requestToBookStatus ? View.VISIBLE : View.GONE);
            instantPayButton.setVisibility(instantPayStatus ? View.VISIBLE : View.GONE);
            // This admin flag relabels and disables instant pay even when the property's own flag
            // made the button visible.
            if (this.propertyDetail.getAdminInstantPayStaus().equals("not allowed")) {
                instantPayButton.setText(getString(R.string.instant_pay_inactive));
                instantPayButton.setClickable(false);
            }
            // Each optional section's parent, which must be a LinearLayout for the cast, is hidden
            // when its text is empty. Nothing here makes those rows visible again if a later load
            // has content.
            if (TextUtils.isEmpty(this.propertyDetail.getHouseRules())) {
                ((LinearLayout) houseRulesTextView.getParent()).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.propertyDetail.getGuestAccess())) {
                ((LinearLayout) guestAccessTextView.getParent()).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.propertyDetail.getInteractionWithGuest())) {
                ((LinearLayout) interactionWithGuestTextView.getParent()).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.propertyDetail.getNeighborhood())) {
                ((LinearLayout) neighborHoodTextView.getParent()).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.propertyDetail.getOtherThingsToNote())) {
                ((LinearLayout) otherThingsToNoteTextView.getParent()).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.propertyDetail.getProductSpace())) {
                ((LinearLayout) spaceTextView.getParent()).setVisibility(View.GONE);
            }
            // The assignment replaces the reviews field with the property's list before it is
            // tested. The overall rating string must parse as a float or parseFloat throws.
            if ((this.reviews = this.propertyDetail.getReviewList()) != null && this.reviews.size() > 0) {
                reviewLayout.setVisibility(View.VISIBLE);
                reviewRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                overAllReviewStar.setRating(Float.parseFloat(this.propertyDetail.getOverAllStarRating()));
                PropertyReviewAdapter propertyReviewAdapter = new PropertyReviewAdapter(reviews, detail_page);
                reviewRecycler.setAdapter(propertyReviewAdapter);
            } else {
                reviewLayout.setVisibility(View.GONE);
            }
            // The listing list is read without a null check; an empty list leaves the RecyclerView
            // without an adapter.
            if (!propertyDetail.getListingInfos().isEmpty()) {
                Log.d("listing size", propertyDetail.getListingInfos() + "");
                ListingInfoAdapter listingInfoAdapter = new ListingInfoAdapter(propertyDetail.getListingInfos());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                listingInfo.setLayoutManager(linearLayoutManager);
                listingInfo.setItemAnimator(new DefaultItemAnimator());
                listingInfo.setAdapter(listingInfoAdapter);
            }
            // The loop overwrites the four coupon fields on each pass, so with several coupons
            // only the last one is shown and used for the countdown.
            if (propertyDetail.getCouponDetails().size() == 0) {
                couponDetailLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < propertyDetail.getCouponDetails().size(); i++) {
                    couponCode = propertyDetail.getCouponDetails().get(i).getCouponCode();
                    couponOffer = propertyDetail.getCouponDetails().get(i).getCouponPriceValue();
                    couponSrtDate = propertyDetail.getCouponDetails().get(i).getCouponDatefrom();
                    couponEndDate = propertyDetail.getCouponDetails().get(i).getCouponDateto();
                }
                couponDetailLayout.setVisibility(View.VISIBLE);
                couponCodeTxt.setText(couponCode);
                // The coupon value is shown with a percent sign appended, so "15" reads "15%".
                coupon_offerTxt.setText(couponOffer + "%");
                couponDateTxt.setText(couponSrtDate + " to " + couponEndDate);
                countDownStart();
            }
        }
    }

    private void countDownStart() {
        // The end date is expected in year-month-day form; a midnight time is appended so it
        // matches the full pattern on the next line, which parses in the device's default time
        // zone.
        if (couponEndDate != null) {
            toDate = couponEndDate + " 00:00:00";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date endDate = null;
            try {
                endDate = simpleDateFormat.parse(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The end date is split into its fields and rebuilt into calendar2 below; Calendar.set
            // leaves the milliseconds of the current moment in place.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
            Log.d("monthDay", monthDay + "");
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int Hour = calendar.get(Calendar.HOUR_OF_DAY);
            int Min = calendar.get(Calendar.MINUTE);
            int Sec = calendar.get(Calendar.SECOND);
            // c is fixed at the moment the timer is set up, so the "today" compared in onTick
            // stays that day for the whole countdown.
            Date date = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int cDay = c.get(Calendar.DAY_OF_MONTH);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(year, month, monthDay, Hour, Min, Sec);
            long ts = calendar2.getTimeInMillis();
            // Milliseconds left until the coupon's end moment; this is the total length handed to
            // the CountDownTimer.
            long diff = ts - System.currentTimeMillis();

            // Each call that finds coupons starts a fresh timer ticking every 1000 ms, replacing
            // any previous one. onFinish leaves the last shown values in place.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millis) {

                    // Worked example: 90061000 ms left gives 90061 s, so days = 90061 / 86400 = 1,
                    // hours = (90061 - 86400) / 3600 = 1, minutes = (90061 - 90000) / 60 = 1,
                    // seconds = 90061 % 60 = 1.
                    mDisplaySeconds = (int) (millis / 1000);

                    mDisplayDays = mDisplaySeconds / 86400;
                    mDisplayHours = (mDisplaySeconds - (86400 * mDisplayDays)) / 3600;
                    mDisplayMinutes = (mDisplaySeconds - ((86400 * mDisplayDays) + (mDisplayHours * 3600))) / 60;
                    mDisplaySeconds = (mDisplaySeconds % 60);

                    // The day, month and year are compared. When the end date is today, the day
                    // field reads "0". Otherwise it shows the computed days plus one, so the 1-day
                    // example above is shown as 2.
                    if (monthDay == cDay && month == c.get(Calendar.MONTH) && year == c.get(Calendar.YEAR)) {
                        txtDays.setText("0");
                    } else {
                        txtDays.setText("" + (mDisplayDays + 1));
                    }

                    txtHours.setText("" + mDisplayHours);
                    txtMins.setText("" + mDisplayMinutes);
                    txtSec.setText("" + mDisplaySeconds);
                }

                @Override
                public void onFinish() {
                }

            }.start();
        }
    }

    /**
     * Null or blank coordinates skip the map update. Any other value must parse as a double. Until
     * onMapReady has stored googleMap nothing is drawn; onMapReady then draws the loaded property.
     */
    private void loadMap(String lat, String Lon) {
        // Blank or null coordinates skip the update; any other text is parsed twice with
        // Double.parseDouble, which throws on non-numeric input.
        if (googleMap != null && lat != null && Lon != null && !lat.equals("") && !Lon.equals("")) {
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(Lon)));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL);
            // A new marker is added on every call, and earlier markers are not removed.
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(Lon)))).setIcon(BitmapDescriptorFactory.defaultMarker());
            googleMap.moveCamera(center);
            // moveCamera centres instantly, then the zoom to level 12 is animated from that
            // position.
            googleMap.animateCamera(zoom);
            googleMap.setBuildingsEnabled(true);
        }
    }

    @Override
    public void movePropertyConfirmationFragment(int option) {
        // Booking needs a stored user id. Signed-in users are checked in order: inactive host,
        // then inactive guest when a guest status exists, then whether the user owns the property;
        // each failure shows its snackbar and stops there.
        if (!AppPreference.getString(getActivity(), "userid").isEmpty()) {
            if (propertyDetail.getHostStatus().equals("Inactive")) {
                UIUtil.showLongSnackBar(getActivity(), getString(R.string.host_not_available));
            } else {
                if (propertyDetail.getGuestStatus() != null) {
                    if (propertyDetail.getGuestStatus().equals("Inactive")) {
                        UIUtil.showLongSnackBar(getActivity(), getString(R.string.guest_not_available));
                    } else if (userId.equals(propertyDetail.getHostId())) {
                        UIUtil.showLongSnackBar(getActivity(), getString(R.string.own_property));
                    } else if (getActivity() instanceof PropertyDetailActivity) {
                        ((RequestToBookListener) getActivity()).onRequestToBookClicked(propertyDetail, option);
                    }
                } else {
                    if (userId.equals(propertyDetail.getHostId())) {
                        UIUtil.showLongSnackBar(getActivity(), getString(R.string.own_property));
                    } else if (getActivity() instanceof PropertyDetailActivity) {
                        ((RequestToBookListener) getActivity()).onRequestToBookClicked(propertyDetail, option);
                    }
                }

            }

        } else {
            // Signed-out users get a cancelable dialog whose button opens the landing screen and
            // clears the back stack.
            final AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.app_name), getString(R.string.login_continue));
            alertDialogFragment.setCancelable(true);
            alertDialogFragment.show(getChildFragmentManager(), "alert");
            alertDialogFragment.setAlertButtonClickListener(new AlertDialogFragment.AlertButtonClickListener() {
                @Override
                public void onAlertButtonClickListener() {
                    changeActivityClearBackStack(LandingScreenActivity.class);
                }
            });
        }

    }

    @Override
    public void showAmenities() {
        // An empty amenity list opens nothing.
        if (propertyDetail.getAmenities().size() != 0) {
            AmenitiesListFragment.newInstance(propertyDetail.getAmenities()).show(getChildFragmentManager(), "Amenities");
        }
    }

    @Override
    public void showPriceValues() {
        // The dialog gets price and security deposit with the currency from app preferences,
        // whereas the header price uses the property's own currency.
        PropertyPriceFragment.newInstance(propertyDetail.getPrice(), propertyDetail.getSecurityDeposit(),
                AppPreference.getAppCurrency(getActivity())).show(getChildFragmentManager(), "price");
    }

    @Override
    public void onClick(View view) {
        presenter.onViewClicked(view);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // This is the only place googleMap is assigned. Everything that touches the map depends on
        // this callback having run; a property loaded before it is drawn now.
        this.googleMap = googleMap;
        if (propertyDetail != null) {
            loadMap(propertyDetail.getLatitude(), propertyDetail.getLongitude());
        }
    }

    @Override
    public void showCalendarWithPropertyAvailability() {
        CustomCalendarFragment calendarFragment = new CustomCalendarFragment();
        // Dates before now cannot be picked, and dates derived from the property's
        // check-in/check-out list are disabled.
        calendarFragment.setMinDate(new Date());
        calendarFragment.setDisableDates(CalendarHelper.getPropertyUnAvailableDates(propertyDetail.getCheckInCheckOuts()));
        calendarFragment.show(getChildFragmentManager(), "Availability");
    }

    @Override
    public void launchHostProfile() {
        startActivity(ProfileActivity.newInstance(getActivity(), propertyDetail.getHostId()));
    }

    @Override
    public void hidePropertyRequestButton() {
        // Hides only the request-to-book button; instant pay keeps its state.
        requestToBookButton.setVisibility(View.GONE);
    }

    @Override
    public void onFavoriteItemClicked() {
        String userid = AppPreference.getString(getActivity(), "userid");
        // The current favourite state (fav equal to 1) is sent with the ids so the presenter can
        // choose between adding and removing.
        presenter.onFavoriteItemPressed(userid, propertyDetail.getId(), propertyDetail.getFav() == 1);
    }

    @Override
    public void loadIntoList(List<WishListItem> wishListItems, String propertyId) {
        BottomSheetWishListFragment bottomSheetWishListFragment = BottomSheetWishListFragment.newInstance(
                wishListItems, propertyId, "1");
        // Registering this fragment as listener is what routes the sheet's results back to
        // onPropertyAdded and onPropertyAddError.
        bottomSheetWishListFragment.setWishListInterface(PropertyDetailFragment.this);
        bottomSheetWishListFragment.show(getChildFragmentManager(), bottomSheetWishListFragment.getTag());
    }

    @Override
    public void unFavoriteProperty(String propertyId) {
        // Model, button and snackbar are updated locally, and the event on the shared bus tells
        // other subscribers that this property is no longer a favourite.
        propertyDetail.setFav(0);
        wishListImageView.setFavorite(false);
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.removed_success));
        BaseEventBus.getInstance().post(new PropertyFavoriteEvent(propertyId, false));
    }

    @Override
    public void showUnFavoriteFailed(String errorMsg) {
        UIUtil.showShortSnackBar(getActivity(), errorMsg);

    }

    @Override
    public void launchReviewList() {
        // The flag stays false after this, so a later loadPropertyDetail also builds its review
        // adapter with false.
        detail_page = false;
        ReviewListActivity.newInstance(propertyDetail.getName(),
                propertyDetail.getReviewList(),
                propertyDetail.getOverAllStarRating(),
                detail_page).show(getChildFragmentManager(), "Review");
    }

    @Override
    public void showHouseRules() {
        // House rules and guest access open their dialog without a null check, unlike the sections
        // below, which skip the dialog when the text is null.
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.house_rules), propertyDetail.getHouseRules());
        alertDialogFragment.show(getChildFragmentManager(), alertDialogFragment.getTag());
    }

    @Override
    public void showGuestAcess() {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.guest_access), propertyDetail.getGuestAccess());
        alertDialogFragment.show(getChildFragmentManager(), alertDialogFragment.getTag());
    }

    @Override
    public void showInteractionWithGuest() {
        if (propertyDetail.getInteractionWithGuest() != null) {
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.interaction_guest), propertyDetail.getInteractionWithGuest());
            alertDialogFragment.show(getChildFragmentManager(), alertDialogFragment.getTag());
        }
    }

    @Override
    public void showNeighborHood() {
        if (propertyDetail.getNeighborhood() != null) {
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.neighborhood), propertyDetail.getNeighborhood());
            alertDialogFragment.show(getChildFragmentManager(), alertDialogFragment.getTag());
        }
    }

    @Override
    public void showSpace() {
        if (propertyDetail.getProductSpace() != null) {
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.the_space), propertyDetail.getProductSpace());
            alertDialogFragment.show(getChildFragmentManager(), alertDialogFragment.getTag());
        }
    }

    @Override
    public void showOtherThingsToNote() {
        if (propertyDetail.getOtherThingsToNote() != null) {
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(getString(R.string.other_things_to_note), propertyDetail.getOtherThingsToNote());
            alertDialogFragment.show(getChildFragmentManager(), alertDialogFragment.getTag());
        }
    }

    @Override
    public void onPropertyAdded(String propertyId) {
        // Mirrors unFavoriteProperty without a snackbar: model and button become favourite and a
        // true event is posted on the bus.
        propertyDetail.setFav(1);
        wishListImageView.setFavorite(true);
        BaseEventBus.getInstance().post(new PropertyFavoriteEvent(propertyId, true));
    }

    @Override
    public void onPropertyAddError(String propertyId, String errorMsg) {
        // Only the button is reset; the fav value in propertyDetail is left as it was.
        wishListImageView.setFavorite(false);
    }

    /**
     * Implemented by the host activity; movePropertyConfirmationFragment casts the activity to
     * this type to hand over the property and the chosen booking option.
     */
    public interface RequestToBookListener {
        void onRequestToBookClicked(PropertyDetail propertyDetail, int option);
    }
}
