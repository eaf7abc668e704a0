/*
 * Shows the user's upcoming trips and handles what can be done with them. The list comes from the
 * fragment arguments and goes into a FutureTripAdapter, or else a no-data message is shown.
 * Tapping a trip may open payment, and the overflow popup calls back onReview, onDispute,
 * onCancel, onMessage or onInvoice. Each of those either asks FutureTripFragmentPresenter for
 * saved data (submit true) or opens a form dialog whose submit goes to the presenter. The
 * presenter answers through the show methods, which open read-only dialogs or update the adapter's
 * trips and show the server message.
 */
package com.privovia.trips.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.trips.adapter.FutureTripAdapter;
import com.privovia.trips.mvp.FutureTripFragmentContractor;
import com.privovia.trips.mvp.FutureTripFragmentPresenter;
import com.privovia.util.AppPreference;

import java.util.ArrayList;

public class FutureTripFragment extends BaseFragment implements FutureTripAdapter.FutureTripItemClickListener,
        TripOptionPopup.TripOptionClickListener, FutureTripFragmentContractor.View {

    private static final String TRIPS = "trip";
    FutureTripAdapter adapter;
    RecyclerView recyclerView;
    TextView noDataTextView;
    FutureTripFragmentPresenter mPresenter;
    CustomProgressBar mProgressBar;
    String userId;
    /**
     * Starts false. It becomes true once an existing dispute or cancellation has been shown, and
     * is passed to those read-only dialogs.
     */
    boolean cancel = false;

    public FutureTripFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects are made in onCreate, before onCreateView, so they are ready before any
        // click can reach this fragment.
        mProgressBar = new CustomProgressBar(getActivity());
        mPresenter = new FutureTripFragmentPresenter(this);
    }


    /**
     * The list is stored as Serializable in the arguments; onCreateView casts it back and needs it
     * to be non-null.
     */
    public static Fragment newInstance(ArrayList<Trip> trips) {
        FutureTripFragment fragment = new FutureTripFragment();
        Bundle args = new Bundle();

        args.putSerializable(TRIPS, trips);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.linear_recycler_view, container, false);
        ArrayList<Trip> trips = (ArrayList<Trip>) getArguments().getSerializable(TRIPS);

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        userId = AppPreference.getString(getActivity(), "userid");

        noDataTextView = (TextView) view.findViewById(R.id.no_data_tv);
        // With no trips the adapter is never created and only the message is visible.
        if (trips.size() == 0) {
            noDataTextView.setVisibility(View.VISIBLE);
            noDataTextView.setText(R.string.dont_have_trips);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new FutureTripAdapter(trips, this);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }


    @Override
    public void onFutureItemClicked(Trip trip) {

        String status = trip.getApprovalStatus();
        String status2 = trip.getBookingStatus();

        // Payment opens only for a trip the host has accepted whose booking is still pending and
        // whose booking-allowed flag is not exactly "not allowed". For example, Accept plus
        // Pending opens PaymentActivity, approval Pending shows the wait-for-host message, and any
        // other mix does nothing.
        if (status.equalsIgnoreCase("Accept") && status2.equalsIgnoreCase("Pending") && !trip.getIsBbookingAllowed().equals("not allowed")) {

            Intent intent = PaymentActivity.newInstance(getActivity(), 1, trip.getPropertyId(),
                    trip.getPropertyTitle(), String.valueOf(trip.getSecurityDeposit()), trip.getServiceFee(),
                    String.valueOf(trip.getSubtotal()), trip.getId(), String.valueOf(trip.getTotal()),
                    trip.getPaymentCurrencyCode(), trip.getPayPalPayableCurrencyCode(), trip.getPayPalPayableAmount(),
                    trip.getWalletBalanceAmount());
            Log.d("Total Amount" , "" + trip.getTotal());
            startActivity(intent);
        }else if(status.equalsIgnoreCase("Pending")){
            showErrorMessage(getString(R.string.host_has_to_accept));
        }
    }


    // review , cancel ,..etc
    @Override
    public void onOverFlowMenuPressed(View view, Trip trip) {
        TripOptionPopup tripOptionPopup = new TripOptionPopup(getActivity(), view, trip, false);
        tripOptionPopup.setOptionClickListener(this);
        tripOptionPopup.showMenu();
    }

    @Override
    public void onReviewClicked(Trip trip, boolean submit) {
        Log.d("Trip", "" + trip);
        if (submit) {
            // With submit true no dialog is shown; the presenter is asked by user id and booking
            // number, and its reply presumably arrives through showReview.
            mPresenter.requestForReview(userId, trip.getBookingNumber());
        } else {
            TripReviewDialogFragment reviewDialogFragment = TripReviewDialogFragment.newInstance(trip);
            // The lambda captures this trip, so the review goes out with this trip's id, property
            // and booking number, together with the rating and text from the dialog.
            reviewDialogFragment.setOnReviewClicked((rating, review) -> {
                mPresenter.onReviewPressed(trip.getId(), userId, trip.getPropertyId(), trip.getBookingNumber(), review, rating);
            });
            reviewDialogFragment.show(getChildFragmentManager(), reviewDialogFragment.getTag());
        }

    }

    @Override
    public void onDisputeClicked(Trip trip, boolean submit) {
        if (submit) {
            Log.d("Dispued", "" + submit);
            mPresenter.onDisputeClicked(userId, trip.getBookingNumber());
        } else {
            TripDisputeDailogFragment disputeDailogFragment = TripDisputeDailogFragment.newInstance(trip, submit);
            disputeDailogFragment.setOnDsiputeClicked(new TripDisputeDailogFragment.TripDisputeSubmitListener() {
                @Override
                public void onSubmitClicked(String message) {
                    // The dispute is sent with the trip's guest id, not with the userId field.
                    mPresenter.onDisputePressed(trip.getId(), trip.getGuestId(), trip.getPropertyId(), trip.getBookingNumber(), message);
                }
            });
            disputeDailogFragment.show(getChildFragmentManager(), disputeDailogFragment.getTag());
        }
    }

    @Override
    public void onCancelClicked(Trip trip, boolean submit) {
        Log.d("Guest", trip.getCancelledBy());
        if (submit) {
            String id = null;
            String type = null;
            // The labels must match exactly and are case-sensitive. "Cancelled By Guest", which
            // FutureTripAdapter.setTripCancelled also writes, sends the trip's guest id as "user".
            // "Cancelled By Host" sends the current user as "host". Any other label leaves both
            // values null.
            if (trip.getCancelledBy().equals("Cancelled By Guest")) {
                id = trip.getGuestId();
                type = "user";
                Log.d("Id", id);
                Log.d("CancelledBy", type);
            } else if (trip.getCancelledBy().equals("Cancelled By Host")) {
                id = userId;
                type = "host";
            }
            mPresenter.requestForCancel(id, trip.getPropertyId(), trip.getBookingNumber(), type);


        } else {
            // The form mode, whatever dispute or cancellation was shown before.
            TripCancelDialogFragment cancelDialogFragment = TripCancelDialogFragment.newInstance(false, trip);
            cancelDialogFragment.setOnCancelClicked(new TripCancelDialogFragment.TripCancelSubmitListener() {
                @Override
                public void onSubmitClicked(String message) {
                    Log.d("onSubmitClicked", "onSubmitClicked");
                    mPresenter.onCancelPressed(trip.getId(), trip.getGuestEmail(), trip.getPropertyId(),
                            trip.getBookingNumber(), trip.getCancelPercentage(), trip.getGuestId(), trip.getHostId(), message);
                }
            });
            cancelDialogFragment.show(getChildFragmentManager(), cancelDialogFragment.getTag());
        }

    }

    @Override
    public void onMessageClicked(Trip trip) {
        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(getString(R.string.message),
                getString(R.string.send_private_message_to_host), 1);

        editTextDialogFragment.setClickListener(new EditTextDialogFragment.DialogSubmitButtonListener() {
            @Override
            public void onSubmitPressed(String text) {
                // The user id is read again at submit time instead of using the field filled in
                // onCreateView.
                String userId = AppPreference.getString(getActivity(), "userid");
                // The booking number fills two parameter slots of this presenter call.
                mPresenter.onMessagePressed(userId, trip.getHostName(), trip.getBookingNumber(), trip.getPropertyId(),
                        trip.getBookingNumber(), text);
            }
        });
        editTextDialogFragment.show(getChildFragmentManager(), editTextDialogFragment.getTag());
    }

    @Override
    public void onInvoiceClicked(Trip trip) {
        startActivity(InvoiceActivity.newInstance(getActivity(), trip.getBookingNumber()));
    }

    @Override
    public void showReviewSuccess(String id, String message) {
        adapter.setTripReviewed(id);
        showErrorMessage(message);
    }

    @Override
    public void showDisputeSuccess(String id, String message) {
        adapter.setTripDisputed(id);
        showErrorMessage(message);
    }

    @Override
    public void showMessageSuccess(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showCancelSuccess(String id, String message) {
        Log.d("showCancelSuccess", message);
        // setTripCancelled does not refresh rows itself, so the adapter is told to rebind here.
        adapter.setTripCancelled(id);
        adapter.notifyDataSetChanged();
        showErrorMessage(message);
    }

    @Override
    public void showReview(String username, String review, String date, String imageUrl, String tripId, String propertyId, String rating) {
        ReviewDisplayFragment displayFragment = ReviewDisplayFragment.newInstance(username, review, date, imageUrl, tripId, propertyId, rating);
        displayFragment.show(getChildFragmentManager(), displayFragment.getTag());
    }

    @Override
    public void showDispute(String id, String date, String review, String imageUrl, String tripId) {
        // The flag is set before the dialog is built so that the read-only dispute display gets
        // true.
        cancel = true;
        TripDisputeDailogFragment disputeDailogFragment = TripDisputeDailogFragment.newInstanceDisputed(cancel, id, date, review, imageUrl, tripId);
        disputeDailogFragment.show(getChildFragmentManager(), disputeDailogFragment.getTag());

    }

    @Override
    public void showCancel(String name, String date, String review, String imageUrl, String tripId) {
        cancel = true;
        // This factory builds the display of an existing cancellation, unlike the form that
        // onCancelClicked opens with false.
        TripCancelDialogFragment cancelDialogFragment = TripCancelDialogFragment.newInstanceCancelled(cancel, name, date, review, imageUrl, tripId);
        cancelDialogFragment.show(getChildFragmentManager(), cancelDialogFragment.getTag());
    }


    @Override
    public void showProgressBar() {
        mProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.dismissProgress();
    }

    @Override
    public void showError(String message) {
        // Errors are only written to the log; nothing is shown to the user.
        Log.d("Trip Empty", message);
    }
}
