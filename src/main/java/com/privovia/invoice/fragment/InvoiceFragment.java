/*
 * Shows one booking's invoice. onViewCreated binds the views, hides the content block and creates
 * the presenter, then passes it the stored user id and the booking id from the arguments. The
 * presenter shows progress, requests the invoice, and then calls back loadInvoice on success or
 * showError on failure. loadInvoice reveals the content, fills the text fields and picks which of
 * the coupon, wallet, subtotal and total rows are visible.
 */
package com.privovia.invoice.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.Invoice;
import com.privovia.invoice.mvp.InvoiceContractor;
import com.privovia.invoice.mvp.InvoicePresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

public class InvoiceFragment extends BaseFragment implements InvoiceContractor.View {

    InvoicePresenter presenter;
    LinearLayout llView;
    TextView tvBookingNo;
    TextView tvPropertyName;
    TextView tvAddress;
    TextView checkInDate;
    TextView checkInTime;
    TextView checkOutDate;
    TextView checkOutTime;
    TextView noOfNights;
    TextView noOfGuest;
    TextView tvBookedFees;
    TextView tvSecurityDeposit;
    TextView tvTotalAmount;
    TextView tvSubTotalAmount;
    TextView tvServiceInfo;
    TextView tvPaidAmount;
    TextView tvBookedInfo;
    TextView tvCouponAmount;
    TextView walletAmount;
    LinearLayout couponLayout;
    LinearLayout walletLayout;
    LinearLayout subTotalLayout;
    LinearLayout totalLayout;

    CustomProgressBar customProgressBar;

    /**
     * The argument key "bookingid" is a literal that must match the key read in onViewCreated.
     */
    public static InvoiceFragment newInstance(String bookingId) {
        InvoiceFragment fragment = new InvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookingid", bookingId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llView = view.findViewById(R.id.ll_view);
        // The content stays hidden until loadInvoice makes it visible, so empty fields are not
        // shown while the request runs.
        llView.setVisibility(View.GONE);
        tvBookingNo = view.findViewById(R.id.tv_booking_no);
        tvPropertyName = view.findViewById(R.id.tv_property_name);
        tvAddress = view.findViewById(R.id.tv_address);
        checkInDate = view.findViewById(R.id.check_in_date);
        checkInTime = view.findViewById(R.id.check_in_time);
        checkOutDate = view.findViewById(R.id.check_out_date);
        checkOutTime = view.findViewById(R.id.check_out_time);
        noOfNights = view.findViewById(R.id.no_of_nights);
        noOfGuest = view.findViewById(R.id.no_of_guest);
        tvBookedFees = view.findViewById(R.id.tv_booked_fees);
        tvSecurityDeposit = view.findViewById(R.id.tv_security_deposit);
        tvTotalAmount = view.findViewById(R.id.tv_total_amount);
        tvSubTotalAmount = view.findViewById(R.id.tv_sub_total_amount);
        tvServiceInfo = view.findViewById(R.id.tv_service_info);
        tvPaidAmount = view.findViewById(R.id.tv_paid_amount);
        tvCouponAmount = view.findViewById(R.id.coupon_amount);
        walletAmount = view.findViewById(R.id.wallet_amount);
        tvBookedInfo = view.findViewById(R.id.tv_booked_info);
        couponLayout = view.findViewById(R.id.coupon_layout);
        walletLayout = view.findViewById(R.id.wallet_layout);
        subTotalLayout = view.findViewById(R.id.sub_total_layout);
        totalLayout = view.findViewById(R.id.total_layout);
        customProgressBar = new CustomProgressBar(getActivity());
        // A new presenter is created each time the view is created, and its constructor also
        // creates the model that sends the request.
        presenter = new InvoicePresenter(this);
        // getArguments is only non-null when the fragment was built through newInstance; a
        // fragment made directly would throw here.
        String bookingId = getArguments().getString("bookingid");
        String userId = AppPreference.getString(getActivity(), "userid");
        // Starts the progress bar and the network request; the outcome arrives later through
        // loadInvoice or showError.
        presenter.viewCreated(userId, bookingId);

    }

    @Override
    public void loadInvoice(Invoice invoice) {
        llView.setVisibility(View.VISIBLE);
        tvBookingNo.setText(invoice.getBookingNo());
        tvPropertyName.setText(invoice.getProductTitle());
        String address = getAddress(invoice);
        tvAddress.setText(address);
        checkInDate.setText(invoice.getCheckindate());
        checkOutDate.setText(invoice.getCheckoutdate());
        noOfNights.setText(invoice.getNumofdates());
        noOfGuest.setText(invoice.getNoofGuest());
        tvBookedFees.setText(invoice.getCurrencySymbol() + " " + invoice.getTotalwithoutService());
        tvSecurityDeposit.setText(invoice.getCurrencySymbol() + " " + invoice.getSecurityDeposite());
        tvBookedInfo.setText("Booked for " + invoice.getNumofdates() + " Nights");
        tvServiceInfo.setText(invoice.getCurrencySymbol() + " " + invoice.getServicefee());
        tvPaidAmount.setText(invoice.getCurrencySymbol() + " " + invoice.getPaidTotal());
        // The coupon check comes first, so when both the coupon and wallet flags are "Yes", only
        // the coupon row is shown. The comparison is exact and case-sensitive: "yes" or any other
        // value falls through, and a null flag throws.
        if (invoice.getIsCouponUsed().equals("Yes")) {
            couponLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            subTotalLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
            // With a discount row visible, getTotalAmt is shown as the subtotal instead of in the
            // total row.
            tvSubTotalAmount.setText(invoice.getCurrencySymbol() + " " + invoice.getTotalAmt());
            tvCouponAmount.setText(invoice.getCurrencySymbol() + " " + invoice.getCouponDiscount());
        } else if (invoice.getIsWalletUsed().equals("Yes")) {
            walletLayout.setVisibility(View.VISIBLE);
            couponLayout.setVisibility(View.GONE);
            subTotalLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
            tvSubTotalAmount.setText(invoice.getCurrencySymbol() + " " + invoice.getTotalAmt());
            Log.d("Invoice", invoice.getWalletAmount());
            walletAmount.setText(invoice.getCurrencySymbol() + " " + invoice.getWalletAmount());
        } else {
            couponLayout.setVisibility(View.GONE);
            subTotalLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            tvTotalAmount.setText(invoice.getCurrencySymbol() + " " + invoice.getTotalAmt());
        }

        // The time fields are always cleared; no times from the invoice are shown.
        checkInTime.setText("");
        checkOutTime.setText("");
    }

    /**
     * Joins the non-empty address parts in order, putting a comma with no space before each part
     * after the first. For example, address "A", an empty street, city "C" and country "D" give
     * "A,C,D". An empty first part leaves a leading comma, and a null part throws on equals.
     */
    private String getAddress(Invoice invoice) {
        String address = invoice.getAddress().equals("") ? "" : invoice.getAddress();
        String street = invoice.getStreet().equals("") ? "" : "," + invoice.getStreet();
        String area = invoice.getArea().equals("") ? "" : "," + invoice.getArea();
        String location = invoice.getLocation().equals("") ? "" : "," + invoice.getLocation();
        String city = invoice.getCity().equals("") ? "" : "," + invoice.getCity();
        String state = invoice.getState().equals("") ? "" : "," + invoice.getState();
        String country = invoice.getCountry().equals("") ? "" : "," + invoice.getCountry();

        return address + street + area + location + city + state + country;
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
    public void showError(String message) {
        // Errors go to a long snackbar on the host activity.
        UIUtil.showLongSnackBar(getActivity(), message);
    }
}
