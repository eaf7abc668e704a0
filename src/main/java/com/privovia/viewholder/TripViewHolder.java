/*
 * Base row for one Trip. onBind caches the trip in a protected field and in the row tag, loads the
 * property image, and writes the name, host, total price, address, check-in/check-out range and
 * booking number, each after a string-resource label. The status, approval, overflow, coupon and
 * unavailable-date views are only looked up here, for subclasses to fill after calling
 * super.onBind. The helpers resolve strings through the item view's context and color a value red
 * after its label.
 */
package com.privovia.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Trip;
import com.privovia.helper.CalendarHelper;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

public class TripViewHolder extends BaseViewHolder {

    protected ImageView propertyImageView;
    protected TextView propertyPriceTextView;
    protected TextView propertyLocationTextView;
    protected TextView propertyDateTextView;
    protected TextView propertyBookingNumberTextView;
    protected TextView propertyPaymentStatusTextView;
    protected TextView propertyHostApprovalTextView;
    protected TextView propertyHostedByTextView;
    protected TextView propertyNameTextView;
    protected ImageView overflowImageView;
    protected TextView couponCodeTextView;
    protected TextView dateUnavailableTextView;

    /**
     * Set on every bind and read by subclasses, for example by PastTripViewHolder's booking-status
     * check.
     */
    protected Trip trip;

    /**
     * Lookups happen once here, so a subclass constructor can use these fields right after super,
     * as PastTripViewHolder does with overflowImageView.
     */
    public TripViewHolder(View itemView) {
        super(itemView);
        propertyImageView = itemView.findViewById(R.id.trip_property_iv);
        propertyPriceTextView = itemView.findViewById(R.id.trip_property_price_tv);
        propertyLocationTextView = itemView.findViewById(R.id.trip_property_location_tv);
        propertyDateTextView = itemView.findViewById(R.id.trip_date_tv);
        propertyBookingNumberTextView = itemView.findViewById(R.id.trip_booking_id_tv);
        propertyPaymentStatusTextView = itemView.findViewById(R.id.property_payment_status_tv);
        propertyHostApprovalTextView = itemView.findViewById(R.id.property_host_approval_tv);
        propertyHostedByTextView = itemView.findViewById(R.id.trip_property_hosted_by_tv);
        propertyNameTextView = itemView.findViewById(R.id.trip_property_name_tv);
        overflowImageView = itemView.findViewById(R.id.overflow_img);
        couponCodeTextView = itemView.findViewById(R.id.coupon_code);
        dateUnavailableTextView = itemView.findViewById(R.id.property_date_unavailable_tv);
    }

    @Override
    public void onBind(int position, final Object object) {

        trip = (Trip) object;
        // The tag lets subclass click handlers recover the trip without looking up a position.
        itemView.setTag(trip);

        Glide.with(itemView.getContext())
                .load(trip.getPropertyImage())
                .into(propertyImageView);
        propertyNameTextView.setText(UIUtil.capitalize(trip.getPropertyTitle()));
        // Joins the hosted-by label and the host name with a single space.
        propertyHostedByTextView.setText(String.format("%s %s",
                getStringByResId(R.string.hosted_by), trip.getHostName()));

        // String.valueOf gives Java's default text, so a double total of 150.0 shows as "150.0",
        // with no rounding or grouping.
        String total = String.valueOf(trip.getTotal());
        // The currency comes from the app preferences, not from the trip.
        String price = AppPreference.getAppCurrency(itemView.getContext()) +
                " " + total;
        propertyPriceTextView.setText(price);

        String location = String.format("%s %s", getStringByResId(R.string.house_in),
                trip.getPropertyAddress());
        propertyLocationTextView.setText(location);
        // CalendarHelper turns the check-in and check-out values into one range string, which then
        // follows the trip-date label.
        String checkinCheckout = CalendarHelper.getCheckInCheckOutAsString(
                trip.getCheckIn(), trip.getCheckOut());
        String date = getStringByResId(R.string.trip_date) +
                " " + checkinCheckout;
        propertyDateTextView.setText(date);
        
        String bookingNo = String.format("%s %s", getStringByResId(R.string.booking_no),
                trip.getBookingNumber());
        propertyBookingNumberTextView.setText(bookingNo);

    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /**
     * Resolves through the item view's context, which is available once the holder has been
     * constructed.
     */
    protected String getStringByResId(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Red covers only the value. For example, title "Status:" (7 chars) and value "Paid" give a
     * 12-char text, and the span runs from 8 to 12, which is "Paid".
     */
    protected Spanned changeValueColor(String title, String value) {
        String text = title + " " + value;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);
        ssb.setSpan(fcsRed, title.length() + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }
}
