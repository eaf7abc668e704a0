/*
 * Lists the host's reservations and runs the cancel flow for them. Row taps open the guest's
 * profile or the property detail. The overflow button opens a ReservationPopup, whose choices come
 * back to onInvoiceClicked or onCancelClicked. Cancelling either asks ReservationPresenter
 * directly, with details later shown read-only through showCancel, or opens an editable
 * ReservationCancelDialogFragment whose submitted reason goes to the presenter. On success,
 * showCancelSuccess marks the row cancelled and refreshes the list.
 */
package com.privovia.listings.fragment;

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
import com.privovia.customview.ReservationPopup;
import com.privovia.datamodel.Reservation;
import com.privovia.invoice.activity.InvoiceActivity;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.listings.adapter.MyReservationAdapter;
import com.privovia.listings.mvp.ReservationContractor;
import com.privovia.listings.mvp.ReservationPresenter;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class MyReservationFragment extends BaseFragment implements MyReservationAdapter.MyReservationItemClickListener, ReservationPopup.ReservationClickListener, ReservationContractor.View {

    CustomProgressBar progressBar;

    RecyclerView recyclerView;
    TextView noDataTextView;

    MyReservationAdapter adapter;

    private static final String RESERVATION = "reservations";
    ReservationPresenter mPresenter;
    String userId, email;
    /**
     * Static, so it is shared by every instance. It is set to false before the editable cancel
     * dialog opens and to true before the read-only one.
     */
    private static boolean cancel = false;

    public static Fragment newInstance(ArrayList<Reservation> reservations) {
        MyReservationFragment fragment = new MyReservationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESERVATION, reservations);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View frameLayout = inflater.inflate(R.layout.linear_recycler_view, container,
                false);

        recyclerView = (RecyclerView) frameLayout.findViewById(R.id.list);
        noDataTextView = frameLayout.findViewById(R.id.no_data_tv);

        // Read from the arguments set by newInstance. The user id and email come from stored
        // preferences and are sent with cancel requests.
        final ArrayList<Reservation> reservations = (ArrayList<Reservation>) getArguments().getSerializable(RESERVATION);
        progressBar = new CustomProgressBar(getActivity());
        mPresenter = new ReservationPresenter(this);
        userId = AppPreference.getString(getActivity(), "userid");
        email = AppPreference.getString(getActivity(), "useremail");
        adapter = new MyReservationAdapter(reservations, this);
        recyclerView.setAdapter(adapter);

        // For an empty list the no-data text replaces the list, while the adapter stays attached.
        if (reservations.isEmpty()) {
            noDataTextView.setText(R.string.dont_have_reservation);
            noDataTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        return frameLayout;
    }

    @Override
    public void onMyReservationProfileClicked(Reservation reservation) {
        if (getActivity() != null) {
            // Uses the guest id, so the profile opened is the guest's, not the signed-in user's.
            startActivity(ListingProfileActivity.newInstance(getActivity(), reservation.getGuestId(), "Profile"));
        }
    }

    @Override
    public void onMyReservationTitleClicked(Reservation reservation) {
        if (getActivity() != null) {
            startActivity(PropertyDetailActivity.newInstance(getActivity(), reservation.getPropertyId(), reservation.getCity()));
        }
    }

    @Override
    public void onOverFlowMenuPressed(View view, Reservation reservation) {
        // The tapped view anchors the popup, and this fragment receives the option chosen.
        ReservationPopup reservationPopup = new ReservationPopup(getActivity(), view, reservation);
        reservationPopup.setOptionClickListener(this);
        reservationPopup.showMenu();
    }

    @Override
    public void onInvoiceClicked(Reservation reservation) {

        startActivity(InvoiceActivity.newInstance(getActivity(), reservation.getBookingNumber()));
    }

    @Override
    public void onCancelClicked(final Reservation reservation, boolean isHostCancel) {

        Log.d("Guest", reservation.getCancelledBy());

        // With isHostCancel set, no dialog is shown: the presenter is asked directly with the
        // booking number and a party chosen from cancelledBy. Otherwise the user must first give a
        // reason in the dialog.
        if (isHostCancel) {

            String reservationId = null;
            String user = null;

            // This is the same text MyReservationAdapter.setReservationCancel writes for host
            // cancels. A guest cancel sends "user" with the guest id, and a host cancel sends
            // "host" with the signed-in user id. Any other text leaves both values null.
            if (reservation.getCancelledBy().equals("Cancelled By Guest")) {
                user = "user";
                reservationId = reservation.getGuestId();
            } else if (reservation.getCancelledBy().equals("Cancelled By Host")) {
                user = "host";
                Log.d("UserId", userId);
                reservationId = userId;
            }
            mPresenter.requestForCancel(reservationId, reservation.getPropertyId(), reservation.getBookingNumber(), user);
        } else {
            cancel = false;
            final ReservationCancelDialogFragment cancelDialogFragment = ReservationCancelDialogFragment.newInstance(false, reservation);
            // Runs only after the dialog has checked that the reason is not blank and has
            // dismissed itself.
            cancelDialogFragment.setOnHostCancelClicked(new ReservationCancelDialogFragment.SumbitClickListener() {
                @Override
                public void submitClicked(String message) {

                    Log.d("Click", "Click");
                    mPresenter.onCancelPressed(reservation.getReservationId(), reservation.getPropertyId(), reservation.getGuestId(),
                            "0", reservation.getBookingNumber(), email, userId, message);
                }
            });
            cancelDialogFragment.show(getChildFragmentManager(), cancelDialogFragment.getTag());
        }
    }

    @Override
    public void showCancelSuccess(String reservationId, String message) {
        // The data is updated first, then the adapter is notified, because setReservationCancel
        // alone does not refresh the rows. The success text is then shown through
        // showErrorMessage.
        adapter.setReservationCancel(reservationId);
        Log.d("reservationId", reservationId);
        Log.d("Success Message", message);
        adapter.notifyDataSetChanged();
        showErrorMessage(message);

    }

    @Override
    public void showCancel(String title, String bookingNo, String address, String message, String cancelledDate) {
        cancel = true;
        ReservationCancelDialogFragment cancelDialogFragment = ReservationCancelDialogFragment.newInstanceCancelled(true, title, bookingNo, address,
                message, cancelledDate);
        cancelDialogFragment.show(getChildFragmentManager(), cancelDialogFragment.getTag());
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

}
