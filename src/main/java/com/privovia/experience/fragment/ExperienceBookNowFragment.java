/*
 * Shows the booking summary for one experience date and lets the user pay for it, acting as the
 * view side of a presenter pair. newInstance packs the experience, host and date ids into the
 * fragment arguments, and onCreate reads them back. onViewCreated then creates the presenter, asks
 * it to load the booking for those ids and the user id stored in AppPreference, and binds the
 * widgets. The presenter answers through the contract callbacks: progress show and hide, booking
 * details with schedules, an error message, or success, which opens the booking history. Pressing
 * pay sends the booking number taken from the loaded details back to the presenter.
 */
package com.privovia.experience.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.customview.CircleImageView;
import com.privovia.experience.adapter.ExperienceTimeAdapter;
import com.privovia.experience.datamodel.experience_buy_now.BookingDetails;
import com.privovia.experience.datamodel.experience_buy_now.ExperienceSchedules;
import com.privovia.experience.mvp.ExperienceBuyNow.ExperienceBuyNowFragmentContract;
import com.privovia.experience.mvp.ExperienceBuyNow.ExperienceBuyNowFragmentPresenter;
import com.privovia.exphistory.activity.HistoryTabActivity;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.List;

public class ExperienceBookNowFragment extends Fragment implements View.OnClickListener,ExperienceBuyNowFragmentContract.View {

    private static final String EXP_ID = "exp_id";
    private static final String DATE_ID = "date_id";
    private static final String HOST_ID = "host_id";
    /**
     * Booking number from the last received details; it stays null until
     * ExperienceBuyNowInfoReceived runs, and pay sends it as it is.
     */
    private String bookingNo;
    private String expId;
    private String hostId;
    private String dateId;
    TextView title,address,guestCount,dates,bookingId,
            unitPrice,serviceFee,securityDeposit,totalPrice;
    RecyclerView recycleTime;
    CircleImageView thumbnail;
    Button pay;
    ExperienceBuyNowFragmentPresenter presenter;
    ProgressDialog dialog;
    BookingDetails copyDetails;

    /**
     * Factory that puts the ids in the arguments Bundle, which the system keeps when it recreates
     * the fragment, unlike constructor parameters.
     */
    public static ExperienceBookNowFragment newInstance(String expId, String hostId, String dateId) {

        ExperienceBookNowFragment fragment = new ExperienceBookNowFragment();
        Bundle args = new Bundle();
        args.putString(EXP_ID, expId);
        args.putString(HOST_ID, hostId);
        args.putString(DATE_ID, dateId);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment was built without newInstance, the
        // three ids stay null and are passed to the presenter that way.
        if (getArguments() != null) {
            expId = getArguments().getString(EXP_ID);
            hostId = getArguments().getString(HOST_ID);
            dateId = getArguments().getString(DATE_ID);
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_experience_buy_now, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter=new ExperienceBuyNowFragmentPresenter(this);
        // The widgets below are looked up only after this call, so the presenter's info callback
        // has to arrive after onViewCreated returns for the views to be filled.
        presenter.onInitialViewCreated(expId,hostId, AppPreference.getString(getActivity(),"userid"),dateId);

        Toolbar toolbar = view.findViewById(R.id.tb_experience_book_now);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle(R.string.book_now);
        // The back arrow closes the whole host activity, not just this fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        title=view.findViewById(R.id.txt_buy_now_exp_title);
        address=view.findViewById(R.id.txt_buy_now_exp_address);
        thumbnail=view.findViewById(R.id.iv_buy_now_exp_host);
        guestCount=view.findViewById(R.id.txt_buy_now_guest_count);
        dates=view.findViewById(R.id.txt_buy_now_dates);
        bookingId=view.findViewById(R.id.txt_buy_now_booking_id);
        recycleTime=view.findViewById(R.id.rv_buy_now_timings);
        unitPrice=view.findViewById(R.id.txt_buy_now_unit_price);
        serviceFee=view.findViewById(R.id.txt_buy_now_service_fee_buy);
        securityDeposit=view.findViewById(R.id.txt_buy_now_security_deposit);
        totalPrice=view.findViewById(R.id.txt_buy_now_total);

        pay=view.findViewById(R.id.exp_buyNow_pay);
        pay.setOnClickListener(this);
    }

    @Override
    public void showProgressDialog() {
        // A new dialog replaces the field on every call; because cancelable is false the user
        // cannot dismiss it, so only hideProgressDialog closes it.
        dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Please wait..Loading...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Needs showProgressDialog to have run first, since dialog is assigned only there.
        dialog.dismiss();
    }

    @Override
    public void ExperienceBuyNowInfoReceived(List<BookingDetails> bookingDetailsList, List<ExperienceSchedules> scheduleList) {
        // Each entry overwrites the same widgets and bookingNo, so with several entries the last
        // one is shown and paid for; an empty list leaves everything unchanged.
        for (BookingDetails bookingDetails:bookingDetailsList)
        {
            copyDetails=bookingDetails;
            title.setText(bookingDetails.getTitle());
            address.setText(bookingDetails.getAddress());

            UIUtil.loadImageIntoView(thumbnail,bookingDetails.getExpImage());

            String currencySymbol = bookingDetails.getCurrencySymbol();

            dates.setText(bookingDetails.getFromDate()+" - "+bookingDetails.getToDate());
            guestCount.setText(bookingDetails.getNoOfGuest()+getResources().getString(R.string.guest));
            // Symbol and amount are joined as text, so a symbol "$" and a unit price of 40 show as
            // "$40", with no space or number formatting.
            unitPrice.setText(currencySymbol+bookingDetails.getUnitPrice());
            serviceFee.setText(String.valueOf(currencySymbol+bookingDetails.getServiceFee()));
            securityDeposit.setText(currencySymbol+bookingDetails.getSecurityDeposit());
            totalPrice.setText(String.valueOf(currencySymbol+bookingDetails.getTotalPrice()));
            bookingNo=bookingDetails.getBookingId();
            bookingId.setText(bookingNo);

        }
        // With no schedules the timing list is given no adapter and so shows nothing.
        if (!scheduleList.isEmpty())
        {
            ExperienceTimeAdapter adapter=new ExperienceTimeAdapter(scheduleList);
            LinearLayoutManager manager=new LinearLayoutManager(getActivity());
            recycleTime.setLayoutManager(manager);
            recycleTime.setItemAnimator(new DefaultItemAnimator());
            recycleTime.setAdapter(adapter);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tb_experience_book_now:
                        getActivity().finish();

                break;
            case R.id.exp_buyNow_pay:
                            // Sends the stored user id, the argument ids and the booking number
                            // loaded earlier.
                            presenter.onBookingClicked(AppPreference.getString(getActivity(),"userid"),expId,dateId,bookingNo);
                break;
        }

    }

    @Override
    public void ShowErrorMessage(String error) {
        UIUtil.showShortSnackBar(getActivity(), error);
    }

    @Override
    public void successfulBooking() {
        // Opens the history screen for the same user and finishes this activity, so back does not
        // return to the paid booking.
        startActivity(HistoryTabActivity.newInstance(getActivity(),AppPreference.getString(getActivity(),"userid")));
        getActivity().finish();

    }
}
