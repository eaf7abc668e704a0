/*
 * Binds one ExperienceHistory row of the history list to its card and forwards taps to the
 * adapter's listener. The constructor looks up the views once and registers this holder as their
 * click handler. onBind fills the views and stores the model in the item view's tag, and onClick
 * reads that tag back to tell the listener which booking was tapped. So onBind must run before any
 * tap is handled.
 */
package com.privovia.exphistory.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.exphistory.adapter.HistoryAdapter;
import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.helper.CurrencyHelper;
import com.privovia.util.AppPreference;

import java.util.Objects;

public class HistoryViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * May be null; onClick then ignores every tap.
     */
    private final HistoryAdapter.ListingItemClickListener listener;

    private ImageView hostIV, overFlowIV;
    private TextView hostName, expName, date, address, bookingStatus, approvalStatus, bookingId, bookedOn, paidSymbol, paidAmount;

    private Button payWithPayPal;
    private Context context;
    public HistoryViewHolder(View itemView, HistoryAdapter.ListingItemClickListener listener, Context context) {
        super(itemView);
        this.listener = listener;
        this.context = context;

        // Host Profile Section
        hostIV = (ImageView) itemView.findViewById(R.id.iv_history_host);
        overFlowIV = (ImageView) itemView.findViewById(R.id.iv_overflow_history);
        hostName = (TextView) itemView.findViewById(R.id.tv_history_host_name);
        // Basic Info Section
        expName = (TextView) itemView.findViewById(R.id.tv_history_title);
        date = (TextView) itemView.findViewById(R.id.tv_history_dates);
        address = (TextView) itemView.findViewById(R.id.tv_history_address);
        // Kept only as a local because it needs a click handler but no per-row text.
        TextView viewTiming = (TextView) itemView.findViewById(R.id.tv_history_schedule);
        // Status Section
        bookingStatus = (TextView) itemView.findViewById(R.id.tv_history_pay_status);
        approvalStatus = (TextView) itemView.findViewById(R.id.tv_history_approval_status);
        bookingId = (TextView) itemView.findViewById(R.id.tv_history_booking_id);
        bookedOn = (TextView) itemView.findViewById(R.id.tv_history_booked_on);
        // Payment Section
        paidSymbol = (TextView) itemView.findViewById(R.id.tv_history_paid_symbol);
        paidAmount = (TextView) itemView.findViewById(R.id.tv_history_paid_amount);
        payWithPayPal = (Button) itemView.findViewById(R.id.btn_exp_his_pay_now);

        hostIV.setOnClickListener(this);
        expName.setOnClickListener(this);
        overFlowIV.setOnClickListener(this);
        payWithPayPal.setOnClickListener(this);
        viewTiming.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object obj) {
        ExperienceHistory history = (ExperienceHistory) obj;
        // The tag is overwritten on every bind, so a recycled holder reports the booking it
        // currently shows, not an earlier one.
        itemView.setTag(history);

        // The experience image is what gets loaded into hostIV.
        Glide.with(itemView.getContext()).load(history.getExpImage()).into(hostIV);
        hostName.setText(history.getHostName());
        expName.setText(history.getExpName());
        date.setText(history.getFromToDate());
        address.setText(history.getAddress());

        bookingStatus.setText(history.getBookingStatus());
        approvalStatus.setText(history.getHostApproval());
        bookingId.setText(history.getBookingNo());
        bookedOn.setText(history.getBookedOn());

        // Formats the paid amount through the user's chosen app currency and puts the result into
        // paidSymbol. The amount is passed as text, so for example 120.0 becomes "120.0".
        String symbol = CurrencyHelper.getCurrencyBySettings(context,
                AppPreference.getAppCurrency(context),
                String.valueOf(history.getAmountPaid()));
        paidSymbol.setText(symbol);

        // Both branches set visibility because holders are reused; leaving one out would carry the
        // previous row's state over.
        if (history.isPayableStatus()) {
            payWithPayPal.setVisibility(View.VISIBLE);
        } else {
            payWithPayPal.setVisibility(View.GONE);
        }

        // Objects.equals tolerates a null status. INVISIBLE, unlike GONE above, keeps the icon's
        // space so the layout does not shift.
        if (Objects.equals(history.getBookingStatus(), "Booked")) {
            overFlowIV.setVisibility(View.VISIBLE);
        } else {
            overFlowIV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener == null) return;

        // Each branch passes the bound model from the tag; only the overflow case also passes the
        // tapped view.
        switch (view.getId()) {
            case R.id.iv_history_host:
                listener.onProfileClicked((ExperienceHistory) itemView.getTag());
                break;

            case R.id.tv_history_schedule:
                listener.onViewTimingClicked((ExperienceHistory) itemView.getTag());
                break;

            case R.id.iv_overflow_history:
                listener.onOverFlowMenuPressed(view, (ExperienceHistory) itemView.getTag());
                break;

            case R.id.btn_exp_his_pay_now:
                listener.onPayNowClicked((ExperienceHistory) itemView.getTag());
                break;
        }
    }
}
