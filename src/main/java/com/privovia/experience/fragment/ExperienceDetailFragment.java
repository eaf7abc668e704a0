/*
 * Shows one experience's details. After inflation the presenter is asked for data for the given
 * user and experience ids, and `experienceDetailedInfoReceived` then fills the bound views, the
 * photo pager, the review list and the map. A timer advances the photo pager on the main thread
 * while the view exists. The map and the detail data arrive in either order, and each path draws
 * the marker once both are present. Book-now and share clicks go through the presenter, which
 * calls back `BookNowClicked` or `ShareClicked`. Picking a date in the dialog opens the booking
 * screen.
 */
package com.privovia.experience.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.privovia.R;
import com.privovia.experience.activity.ExperienceBookNowActivity;
import com.privovia.experience.adapter.ExperienceDateAdapter;
import com.privovia.experience.adapter.ExperienceDetailAdapter;
import com.privovia.experience.datamodel.experience_detail.ExperienceDates;
import com.privovia.experience.datamodel.experience_detail.ExperienceDetail;
import com.privovia.experience.datamodel.experience_detail.ExperienceLanguages;
import com.privovia.experience.datamodel.experience_detail.ExperiencePhotos;
import com.privovia.experience.datamodel.experience_detail.ExperienceReviews;
import com.privovia.experience.datamodel.experience_detail.HostProvides;
import com.privovia.experience.helper.FadePageTransformer;
import com.privovia.experience.mvp.ExperienceDetailFragment.ExperienceDetailFragmentContract;
import com.privovia.experience.mvp.ExperienceDetailFragment.ExperienceDetailFragmentPresenter;
import com.privovia.helper.CurrencyHelper;
import com.privovia.util.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the presenter's view, the async map callback, the click handler for its own buttons and
 * the date adapter's item listener.
 */
public class ExperienceDetailFragment extends Fragment implements View.OnClickListener,
        ExperienceDetailFragmentContract.View,OnMapReadyCallback, ExperienceDateAdapter.DateItemClickListener {
    /**
     * Created anew on each `showProgressDialog`; `hideProgressDialog` and `ShowErrorMessage`
     * dismiss whichever instance was created last.
     */
    ProgressDialog dialog;
    ImageView share;MaterialFavoriteButton favorite;
    TextView type,title,location,time,totalViews;
    TextView hostName,aboutHost,language,whatWeDo,provide,notesToGuest,whereWeWillBe,groupSize,groupReq,reviews;
    TextView price,policyCancel,cancelPercent,noReviews,isVerified;
    RatingBar ratingBar;
    CircleImageView imageView;
    RecyclerView recyclerView;
    Button  bookNow;
    GoogleMap mMap;
    /**
     * Bundle keys shared by `newInstance` and `onCreate`; both must use the same strings or the
     * ids come back null.
     */
    private static final String EXP_ID = "exp_id";
    private static final String USER_ID="user_id";
    private String expId,userId;
    ExperienceDetailFragmentPresenter presenter;
    List<ExperienceDates> datesList;
    Dialog mDialog;
    ViewPager viewPager;


    /**
     * The first slide change comes 3000 ms after the view is created, then one every 4000 ms.
     */
    private static final long DELAY_MS = 3000;
    private static final long PERIOD_MS = 4000;
    /**
     * Milliseconds every pager scroll takes once `FixedSpeedScroller` is installed, whatever
     * duration the pager asks for.
     */
    private int DURATION = 2000;
    Timer mTimer;
    /**
     * Stays 0 until the photo adapter's `getCount` runs; until then the slideshow keeps resetting
     * to page 0.
     */
    private int NUM_PAGES;
    /**
     * Index of the next page the slideshow shows, post-incremented on each tick.
     */
    private int CURRENT_PAGE = 0;

    View view;


    public ExperienceDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both ids into the arguments bundle so they can be read again in `onCreate`, including
     * after the fragment is recreated.
     */
    public static ExperienceDetailFragment newInstance(String expId,String userId) {
        ExperienceDetailFragment fragment = new ExperienceDetailFragment();
        Bundle args = new Bundle();

        args.putString(EXP_ID, expId);
        args.putString(USER_ID,userId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and the presenter is then asked for null ids.
        if (getArguments() != null) {
            expId = getArguments().getString(EXP_ID);
            userId=getArguments().getString(USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_experience_detail, container, false);
        // The presenter is created and started here, but the detail views are looked up only in
        // `onViewCreated`, which runs after this method returns. Any callback that touches them
        // must arrive after that.
        presenter=new ExperienceDetailFragmentPresenter(this);
        presenter.onInitialViewCreated(userId,expId);

        Toolbar toolbar = (Toolbar)view.findViewById(R.id.tb_experience_detail);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        viewPager = view.findViewById(R.id.viewPager);
        // The `true` flag draws later pages in reverse order, as `ViewPager` requires for
        // transformers that overlap pages.
        viewPager.setPageTransformer(true,new FadePageTransformer());
        // Swap the ViewPager's internal scroller for one with a fixed scroll duration
        try {
            Field mScroller;
            // Looks up the pager's private scroller field by its name. If it cannot be found or
            // set, the stack trace is printed and the pager keeps its default scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateInterpolator();
            // The accelerate interpolator starts each slide slowly and speeds it up over the fixed
            // 2000 ms.
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(),sInterpolator,true);
            mScroller.set(viewPager,scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // Started every time the view is created; `onDestroyView` cancels the timer this creates.
        startSlideShows();

        return view;
    }

    /**
     * The timer fires on its own thread, so it only posts the page change to a `Handler` bound to
     * the thread that called `onCreateView`, where the pager may be touched.
     */
    private void startSlideShows() {

        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Wraps past the last photo. With three photos the ticks show pages 0, 1 and 2,
                // then the index resets and page 0 is shown again.
                if (CURRENT_PAGE >= NUM_PAGES) {
                    CURRENT_PAGE = 0;
                }

                // Animated, so the move runs through `FixedSpeedScroller` and
                // `FadePageTransformer`.
                viewPager.setCurrentItem(CURRENT_PAGE++, true);
            }
        };

        mTimer = new Timer(); // This will create a new Thread
        mTimer.schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {

                // Each tick only posts the `Update` runnable; no view is touched from the timer
                // thread.
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks so the timer no longer posts page changes after the view is gone.
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroyView();
    }

    /**
     * `getMapAsync` in `onViewCreated` triggers this callback; `mMap` stays null until it runs.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap=googleMap;
        // An experience loaded before the map arrived is drawn now.
        if (copyDetail!=null)
            loadMap(copyDetail.getExpCity(),copyDetail);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds every view the detail callback writes to, so `experienceDetailedInfoReceived` must
        // run after this method.
        share=(ImageView)view.findViewById(R.id.exp_detail_social_share);
        favorite=(MaterialFavoriteButton)view.findViewById(R.id.exp_detail_favorite);
        type=(TextView)view.findViewById(R.id.exp_detail_category);
        title=(TextView)view.findViewById(R.id.exp_detail_title);
        location=(TextView)view.findViewById(R.id.exp_detail_location);
        time=(TextView)view.findViewById(R.id.exp_detail_time);
        totalViews=(TextView)view.findViewById(R.id.exp_detail_viewed);
        imageView=(CircleImageView)view.findViewById(R.id.exp_detail_profile_image);
        hostName=(TextView)view.findViewById(R.id.exp_detail_host_name);
        aboutHost=(TextView)view.findViewById(R.id.exp_detail_about_host);
        language=(TextView)view.findViewById(R.id.exp_detail_language);
        whatWeDo=(TextView)view.findViewById(R.id.exp_detail_desc);
        provide=(TextView)view.findViewById(R.id.exp_detail_provide);
        notesToGuest=(TextView)view.findViewById(R.id.exp_detail_notes_to_guest);
        whereWeWillBe=(TextView)view.findViewById(R.id.exp_detail_where_we_will_be);
        groupSize=(TextView)view.findViewById(R.id.exp_detail_grp_size);
        groupReq=(TextView)view.findViewById(R.id.exp_detail_grp_req);
        recyclerView=(RecyclerView)view.findViewById(R.id.exp_detail_reviews_list);
        noReviews=(TextView)view.findViewById(R.id.exp_detail_no_reviews_txt) ;
        policyCancel=(TextView)view.findViewById(R.id.exp_detail_cancel_policy);
        cancelPercent=(TextView)view.findViewById(R.id.exp_detail_cancel_percent);
        price=(TextView)view.findViewById(R.id.exp_detail_price);
        reviews=(TextView)view.findViewById(R.id.exp_detail_reviews);
        ratingBar=(RatingBar)view.findViewById(R.id.exp_detail_ratings);
        bookNow=(Button)view.findViewById(R.id.exp_detail_book);
        isVerified=(TextView)view.findViewById(R.id.exp_detail_isVerified);




        // The map is a child fragment declared in this layout, so it is found through the child
        // fragment manager.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.maps);
        mapFragment.getMapAsync(this);

        bookNow.setOnClickListener(this);
        share.setOnClickListener(this);




    }

    /**
     * Both clicks are forwarded to the presenter, which answers through `BookNowClicked` or
     * `ShareClicked`. Other ids fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.exp_detail_book:{
                presenter.onBookNowClicked();
                break;
            }
            case R.id.exp_detail_social_share:{
                presenter.onShareClicked();


                break;

            }
        }

    }

    /**
     * Not cancelable, so the spinner stays up until `hideProgressDialog` or `ShowErrorMessage`
     * dismisses it.
     */
    @Override
    public void showProgressDialog() {
        dialog=new ProgressDialog(getActivity());

        dialog.setMessage("Please wait..Loading...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    /**
     * Shows a dialog listing the dates saved by `experienceDetailedInfoReceived`; `mDialog` is
     * kept so `onDateClicked` can close it.
     */
    @Override
    public void BookNowClicked() {
        mDialog = new Dialog(getActivity());
        mDialog.setContentView(R.layout.dialog_exp_now_book_date);
        RecyclerView view = (RecyclerView)mDialog.findViewById(R.id.rv_exp_dialogue_available_dates);
        // Passes this fragment as the listener, so a tap on a date lands in `onDateClicked`.
        ExperienceDateAdapter expPropDateAdapter = new ExperienceDateAdapter(this,datesList);
        view.setAdapter(expPropDateAdapter);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDialog.show();

    }


    /**
     * Replaces the requested duration in both `startScroll` overloads with the fragment's
     * `DURATION`. Every pager transition, including the slideshow ones, therefore takes 2000 ms.
     */
    public class FixedSpeedScroller extends Scroller {
        private FixedSpeedScroller(Context context, Interpolator interpolator,
                                   boolean flywheel) {
            super(context, interpolator, flywheel);
        }


        @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, DURATION);
        }

        @Override public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, DURATION);
        }
    }

    /**
     * Serves one inflated page per photo, using the page view itself as the key object.
     */
    public class CustomPageAdapter extends PagerAdapter {
        LayoutInflater layoutInflater;
        List<ExperiencePhotos> photosList;

        /**
         * The layout inflater is taken from the given context's system services.
         */
        CustomPageAdapter( Context context, List<ExperiencePhotos> photosList){
            layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.photosList=photosList;
        }

        @Override
        public int getCount() {
            // getCount also records the photo count in this fragment's NUM_PAGES, and the
            // slideshow uses it to wrap.
            NUM_PAGES=photosList.size();
            return NUM_PAGES;
        }


        /**
         * Inflates a slide for the photo at `position`, loads its image URL through `UIUtil` and
         * attaches the slide to the pager.
         */
        @Override
        public Object instantiateItem( ViewGroup container, int position) {
            View view= layoutInflater.inflate(R.layout.exp_view_pager_slider_items,container,false);

            ImageView imageView= (ImageView) view.findViewById(R.id.large_image);
            ExperiencePhotos photos=photosList.get(position);
            UIUtil.loadImageIntoView(imageView,photos.getExpHostImagesUrl());



            // The page is added to the container here and removed in `destroyItem`, so the pager
            // only holds the pages it asked for.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem( ViewGroup container, int position,  Object object) {
            container.removeView((View) object);
        }

        /**
         * Identity works because `instantiateItem` returns the view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    }

    /**
     * Called by the date adapter when a date in the `BookNowClicked` dialog is picked.
     */
    @Override
    public void onDateClicked(ExperienceDates modelDates) {

        // Closes the date dialog before leaving, so it does not remain when the user comes back.
        mDialog.cancel();
        Log.d("onDateClicked", String.valueOf(modelDates.getDate()));
        // `hostId` is set in `experienceDetailedInfoReceived` from the last detail in the list;
        // the chosen date contributes only its date id.
        Intent intent=ExperienceBookNowActivity.newInstance(getActivity(),expId,hostId,modelDates.getDateId());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
    }

    /**
     * Sends a fixed text promoting the site through a chooser. Any exception while building or
     * starting the intent is caught and nothing further happens.
     */
    @Override
    public void ShareClicked() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "HomestayDNN");
            String sAux = "\n Book unique homes and experience a city like a local \n\n";
            sAux = sAux+"http://www.site.example/"+""+" \n\n";

            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "Choose one"));
        } catch(Exception e) {

        }

    }

    /**
     * Dismisses the progress dialog first so the snackbar is not hidden behind the spinner.
     */
    @Override
    public void ShowErrorMessage(String error) {
        dialog.dismiss();
        UIUtil.showShortSnackBar(getActivity(),error);
    }
    /**
     * Host of the last processed detail, later passed to the booking activity.
     */
    String hostId;
    /**
     * Last detail received; `onMapReady` uses it to place the marker when the map arrives after
     * the data.
     */
    ExperienceDetail copyDetail;
    /**
     * Receives all detail data at once and writes it into the views bound in `onViewCreated`.
     */
    @Override
    public void experienceDetailedInfoReceived(List<ExperienceDetail> detailList, List<ExperiencePhotos> detailPhotos, List<ExperienceLanguages> experienceLanguages, List<HostProvides> hostProvidesList, List<ExperienceReviews> reviewsList, List<ExperienceDates> datesList) {
        // Attaching the photo adapter sets `NUM_PAGES` through `getCount`, which gives the
        // slideshow its wrap point.
        CustomPageAdapter customPageAdapter = new CustomPageAdapter(getActivity(),detailPhotos);
        viewPager.setAdapter(customPageAdapter);

        // Each detail overwrites the same views, so with several entries the last one is what
        // stays on screen and in `copyDetail` and `hostId`.
        for(ExperienceDetail details : detailList)
        {
            copyDetail=details;
            type.setText(details.getExpType());
            title.setText(details.getExpTitle());
            location.setText(details.getExpCity());
            // Type id 1 shows a day count, any other type shows hours. For example, type 2 with 3
            // total hours shows "3 hr".
            if (details.getExpTypeId()!=1)
                time.setText(details.getTotalHours()+" hr");
            else
                time.setText(details.getDateCount()+" day");
            totalViews.setText(details.getPageViewCount()+ " people have viewed it");
            UIUtil.loadImageIntoView(imageView,details.getHostImageUrl());
            hostName.setText(details.getFirstName());
            aboutHost.setText(details.getAboutHost());
            whatWeDo.setText(details.getDescription());
            notesToGuest.setText(details.getNoteToGuest());
            whereWeWillBe.setText(details.getLocationDescription());
            groupSize.setText(details.getGroupSize()+" per experience schedule");
            groupReq.setText(details.getGuestRequirement());
            policyCancel.setText(details.getCancelPolicy());
            // A cancel percentage of 50 is shown as "50%".
            cancelPercent.setText(details.getCancelPercentage()+"%");
            // The price goes in as a string with the experience's currency code, and
            // `CurrencyHelper` returns the amount to show based on the app settings.
            String amtToShow=CurrencyHelper.getCurrencyBySettings(getActivity(),details.getExpCurrencyCode(), String.valueOf(details.getExpPrice()));
            price.setText(amtToShow+" per person");
            isVerified.setText(details.getHostIdVerified());
            // Until onMapReady has assigned mMap nothing is drawn; onMapReady then draws copyDetail.
            loadMap(details.getExpCity(),details);
            // Hides booking when the experience's host id matches the `userId` argument, ignoring
            // case.
            if (details.getExpHostId().equalsIgnoreCase(userId))
                bookNow.setVisibility(View.GONE);
            hostId=details.getExpHostId();



        }
        // Each language replaces the previous text, so only the last one in the list remains
        // shown. The provides loop below works the same way.
        for (int i=0;i<experienceLanguages.size();i++)
        {
            ExperienceLanguages languages = experienceLanguages.get(i);
            language.setText(languages.getExpKnownLanguage());

        }
        for(int i=0;i<hostProvidesList.size();i++)
        {
            HostProvides provides = hostProvidesList.get(i);
            provide.setText(provides.getTitle());

        }
        // Each entry overwrites the count and rating, so the last review entry sets what is shown.
        for (int i=0; i<reviewsList.size();i++)
        {
            ExperienceReviews experienceReviews = reviewsList.get(i);
            reviews.setText(experienceReviews.getTotalReviewCount());
            ratingBar.setRating(experienceReviews.getReviewAverage());

        }
        // With no reviews the list gets no adapter and the "no reviews" text is shown instead.
        if (!reviewsList.isEmpty())
        {
            ExperienceDetailAdapter expDetailAdapter = new ExperienceDetailAdapter(reviewsList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(expDetailAdapter);
        }
        else
            noReviews.setVisibility(View.VISIBLE);

        // Saved for `BookNowClicked`, which builds the date dialog from this list.
        this.datesList=datesList;


    }
    /**
     * Returns early while the map is not ready. `onMapReady` calls it again with `copyDetail`, so
     * the marker is drawn whichever arrives last.
     */
    private void loadMap(String name, ExperienceDetail experienceDetailList) {
        if (mMap==null)
            return;
        // The marker is titled with the city name passed in, and the camera centres on it without
        // changing the zoom.
        LatLng latLng=new LatLng(experienceDetailList.getExpLat(),experienceDetailList.getExpLon());
        mMap.addMarker(new MarkerOptions().position(latLng).title(name));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }
}
