/*
 * Binds a host's Property to a listing row and routes taps on its parts to the adapter's listener.
 * onBind stores the property in a field and in the row tag, loads the image, and shows the
 * capitalized title or an untitled label. When the property is payable, the status is styled as an
 * orange padded badge. The constructor saves the status view's original background and padding so
 * a recycled row can be restored when the next property is not payable.
 */
package com.privovia.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Property;
import com.privovia.listings.adapter.ManageListingAdapter;
import com.privovia.util.UIUtil;

public class ManageListingViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Compared exactly and case-sensitively with the property status.
     */
    private final static String LISTED = "Listed";
    ImageView propertyImageView;
    TextView propertyNameTextView, propertyStatusTextView, propertyManageTextView, verifyEmailTv;
    private final ManageListingAdapter.ManageListingItemClickListener listener;
    private Property property;
    private final Drawable statusDefaultBackground;
    private final int statusPaddingLeft, statusPaddingTop, statusPaddingRight, statusPaddingBottom;

    public ManageListingViewHolder(View itemView, ManageListingAdapter.ManageListingItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        propertyImageView = (ImageView) itemView.findViewById(R.id.listing_property_iv);
        propertyNameTextView = (TextView) itemView.findViewById(R.id.manage_property_name_tv);
        propertyStatusTextView = (TextView) itemView.findViewById(R.id.property_list_status);
        propertyManageTextView = (TextView) itemView.findViewById(R.id.manage_property_listing_tv);
        verifyEmailTv = (TextView) itemView.findViewById(R.id.verify_tv);
        // Saved before any bind changes them. These are the restore values used for properties
        // that are not payable.
        statusDefaultBackground = propertyStatusTextView.getBackground();
        statusPaddingLeft = propertyStatusTextView.getPaddingLeft();
        statusPaddingTop = propertyStatusTextView.getPaddingTop();
        statusPaddingRight = propertyStatusTextView.getPaddingRight();
        statusPaddingBottom = propertyStatusTextView.getPaddingBottom();
        propertyNameTextView.setOnClickListener(this);
        propertyImageView.setOnClickListener(this);
        propertyManageTextView.setOnClickListener(this);
        propertyStatusTextView.setOnClickListener(this);
        verifyEmailTv.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object object) {
        property = (Property) object;
        itemView.setTag(property);
        Glide.with(itemView.getContext())
                .load(property.getImage())
                .into(propertyImageView);
        String newString = UIUtil.capitalize(property.getTitle());
        // TextUtils.isEmpty is true for both null and "", so either one shows the localized
        // untitled string.
        propertyNameTextView.setText(TextUtils.isEmpty(newString) ? itemView.getContext().getString(R.string.untitled) : newString);
        propertyStatusTextView.setText(property.getPropertyStatus());
        if (property.isPayable()) {
            // The padding is a fixed 10 raw pixels on each side, not scaled by density.
            propertyStatusTextView.setPadding(10, 10, 10, 10);
            propertyStatusTextView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.orange_color));
        } else {
            // setBackgroundColor above replaced the drawable, so it is restored here. Padding is
            // set afterwards because setBackground can apply the drawable's own padding.
            propertyStatusTextView.setBackground(statusDefaultBackground);
            propertyStatusTextView.setPadding(statusPaddingLeft, statusPaddingTop, statusPaddingRight, statusPaddingBottom);
        }
        // Exact match on "not verified". Any other value hides the verify prompt, and the value
        // must be non-null.
        if (property.getHostIdVerified().equals("not verified"))
            verifyEmailTv.setVisibility(View.VISIBLE);
        else
            verifyEmailTv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A null listener turns off every tap on the row.
        if (this.listener == null) return;
        switch (v.getId()) {
            case R.id.manage_property_listing_tv:
                // Each handler reads the Property back from the row tag set in onBind.
                listener.onManageListingClicked((Property) itemView.getTag());
                break;
            case R.id.listing_property_iv:
                listener.onManageListingImageClicked((Property) itemView.getTag());
                break;
            case R.id.manage_property_name_tv:
                // The title opens only for a "Listed" property. This check uses the property
                // field, which matches the tag from the last bind.
                if (property.getPropertyStatus().equals(LISTED))
                    listener.onManageListingTitleClicked((Property) itemView.getTag());
                break;
            case R.id.property_list_status:
                listener.onPaymentPressed((Property) itemView.getTag());
                break;
            case R.id.verify_tv:
                listener.verifyEamilId((Property) itemView.getTag());

            default:
        }
    }

}
