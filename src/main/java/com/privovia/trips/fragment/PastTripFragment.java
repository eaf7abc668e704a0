/*
 * Shows the user's past trips in a list and routes each row action to a screen, a dialog or the
 * shared trip presenter. The trip list arrives through the arguments set by newInstance and is
 * handed to PastTripRecyclerViewAdapter, which calls back into this fragment for title taps and
 * overflow menu presses. The overflow popup calls the TripOptionClickListener methods here. Review
 * and message submissions go to FutureTripFragmentPresenter, and the view callbacks below update
 * the adapter, open a review viewer or toggle the progress bar.
 */
package com.privovia.trips.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.customview.TripOptionPopup;
import com.privovia.datamodel.Trip;
import com.privovia.invoice.activity.InvoiceActivity;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.trips.adapter.PastTripRecyclerViewAdapter;
import com.privovia.trips.mvp.FutureTripFragmentContractor;
import com.privovia.trips.mvp.FutureTripFragmentPresenter;
import com.privovia.util.AppPreference;

import java.util.ArrayList;

public class PastTripFragment extends BaseFragment implements PastTripRecyclerViewAdapter.PastTripItemClickListener, TripOptionPopup.TripOptionClickListener,
        FutureTripFragmentContractor.View {
    /**
     * Bundle key shared by newInstance and onCreateView; both must use the same key or the list
     * comes back null.
     */
    private static final String TRIPS = "trip";
    RecyclerView recyclerView;
    PastTripRecyclerViewAdapter adapter;
    FutureTripFragmentPresenter mPresenter;
    CustomProgressBar mProgressBar;
    TextView noDataTextView;
    /**
     * Id of the signed-in user, read from preferences in onCreateView. onReviewClicked passes it
     * to the presenter, so review actions rely on onCreateView having run.
     */
    String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Progress bar and presenter are built once per fragment instance, before any view exists,
        // so the presenter has this fragment as its view from the start.
        mProgressBar = new CustomProgressBar(getActivity());
        mPresenter = new FutureTripFragmentPresenter(this);
    }

    /**
     * Use this factory to create the fragment. onCreateView reads the list from these arguments
     * and calls isEmpty on it, so a fragment created without them fails there.
     */
    public static Fragment newInstance(ArrayList<Trip> trips) {
        PastTripFragment fragment = new PastTripFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TRIPS, trips);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.linear_recycler_view, container, false);
        recyclerView = rootView.findViewById(R.id.list);
        ArrayList<Trip> trips = (ArrayList<Trip>) getArguments().getSerializable(TRIPS);
        adapter = new PastTripRecyclerViewAdapter(trips, this);
        recyclerView.setAdapter(adapter);
        userId = AppPreference.getString(getActivity(), "userid");
        noDataTextView = rootView.findViewById(R.id.no_data_tv);
        // An empty list hides the RecyclerView and shows the no-trips text; a non-empty list
        // leaves the layout's default visibility.
        if(trips.isEmpty()){
            noDataTextView.setText(R.string.dont_have_trips);
            noDataTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void PastTripTitleClicked(Trip trip) {
        // getActivity is null once the fragment is detached, and the tap is then ignored.
        if (getActivity() != null)
            startActivity(PropertyDetailActivity.newInstance(getActivity(), trip.getPropertyId(),trip.getCity()));
    }

    @Override
    public void onOverFlowMenuPressed(View view, Trip trip) {
        TripOptionPopup optionPopup = new TripOptionPopup(getActivity(), view, trip, true);
        optionPopup.setOptionClickListener(this);
        optionPopup.showMenu();
    }

    @Override
    public void onReviewClicked(Trip trip, boolean isReviewed) {
        Log.d("Trip",""+trip);
        // An already reviewed trip only asks the presenter for the existing review. Otherwise the
        // review dialog collects comments and a whole-number rating string, and the lambda
        // forwards both with the trip's ids to onReviewPressed.
        if (isReviewed) {
            mPresenter.requestForReview(userId, trip.getBookingNumber());
        } else {
            TripReviewDialogFragment tripReviewDialogFragment = TripReviewDialogFragment.newInstance(trip);
            tripReviewDialogFragment.setOnReviewClicked((comments, rating) -> {
                        mPresenter.onReviewPressed(trip.getId(), userId, trip.getPropertyId(), trip.getBookingNumber(), rating, comments);
                    }
            );
            // The child fragment manager ties the dialog to this fragment's lifecycle.
            tripReviewDialogFragment.show(getChildFragmentManager(), tripReviewDialogFragment.getTag());
        }
    }

    @Override
    public void onCancelClicked(Trip trip, boolean isCancelled) {
    }

    @Override
    public void onDisputeClicked(Trip trip, boolean isDisputed) {
    }

    @Override
    public void onMessageClicked(Trip trip) {
        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(getString(R.string.message),
                getString(R.string.send_private_message_to_host), InputType.TYPE_CLASS_TEXT);
        editTextDialogFragment.setClickListener(new EditTextDialogFragment.DialogSubmitButtonListener() {
            @Override
            public void onSubmitPressed(String message) {
                // The user id is read again at submit time rather than taken from the field.
                String userId = AppPreference.getString(getActivity(), "userid");
                mPresenter.onMessagePressed(userId, trip.getHostName(), trip.getBookingNumber(), trip.getPropertyId(), trip.getBookingNumber(), message);
            }
        });
        editTextDialogFragment.show(getChildFragmentManager(), editTextDialogFragment.getTag());
    }

    @Override
    public void onInvoiceClicked(Trip trip) {
        startActivity(InvoiceActivity.newInstance(getActivity(), trip.getBookingNumber()));
    }

    @Override
    public void showReviewSuccess(String bookingNo, String message) {
        // Marks the matching row as reviewed by its booking number. The server message is then
        // shown through BaseFragment's showErrorMessage, which is used here for success text as
        // well.
        adapter.setTripReviewed( bookingNo);
        showErrorMessage(message);
    }

    @Override
    public void showMessageSuccess(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showReview(String name, String review, String date, String rating, String userImage,String rentalName,String bookingNo) {
        // Opens the read-only review viewer. The rating must be a string that can be parsed as a
        // float, because ReviewDisplayFragment parses it when it builds its dialog.
        ReviewDisplayFragment reviewDisplayFragment = ReviewDisplayFragment.newInstance(name, review, date, rating, userImage,rentalName,bookingNo);
        reviewDisplayFragment.show(getChildFragmentManager(), reviewDisplayFragment.getTag());
    }

    @Override
    public void showCancel(String name, String cancelled, String bookingNo, String message, String address) {

    }

    @Override
    public void showDispute(String name, String disputed, String bookingNo, String message, String address) {

    }

    @Override
    public void showCancelSuccess(String tripId, String message) {

    }

    @Override
    public void showDisputeSuccess(String tripId, String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showProgressBar() {
        mProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.dismissProgress();
    }
}
