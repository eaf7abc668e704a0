/*
 * Binds one experience listing to a list row and routes its taps to an
 * ExperienceAdapter.ListingItemClickListener. The constructor looks up the views once and
 * registers this holder as click handler for the thumbnail, pay and edit buttons. onBind must run
 * before any click, since it fills both the listing field and the row's tag that onClick reads.
 * The status text decides the status colour and whether the pay button shows.
 */
package com.privovia.explisting.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.explisting.adapter.ExperienceAdapter;
import com.privovia.explisting.datamodel.ExperienceListing;

public class ExperienceViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Status strings are compared exactly, case included, against the listing's status in onBind
     * and onClick.
     */
    private final static String PAY = "Pay";
    private final static String LISTED = "Listed";
    private final ExperienceAdapter.ListingItemClickListener listener;
    private ImageView imageView;
    private TextView title, status, createdDate;
    private Button payBtn;
    /**
     * Captured before any binding, so a recycled row that was turned blue for a Pay status can be
     * reset to the layout's original colours.
     */
    private final ColorStateList defaultStatusColors;
    private ExperienceListing.MyExperienceListing listing;

    public ExperienceViewHolder(View view, ExperienceAdapter.ListingItemClickListener listener) {
        super(view);
        this.listener = listener;
        imageView = view.findViewById(R.id.iv_listing_thumbnail);
        title = view.findViewById(R.id.tv_listing_title);
        status = view.findViewById(R.id.tv_listing_steps);
        defaultStatusColors = status.getTextColors();
        createdDate = view.findViewById(R.id.tv_listing_date);

        Button editBtn = view.findViewById(R.id.btn_edit_now);
        payBtn = view.findViewById(R.id.btn_pay_now);

        imageView.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object obj) {
        listing = (ExperienceListing.MyExperienceListing) obj;
        itemView.setTag(listing);
        Glide.with(itemView.getContext()).load(listing.getThumbnail()).into(imageView);
        // TextUtils.isEmpty covers both null and empty titles, which show the untitled string
        // instead.
        title.setText(TextUtils.isEmpty(listing.getTitle()) ? itemView.getContext().getString(R.string.untitled) : listing.getTitle());
        status.setText(listing.getStatus());
        createdDate.setText(listing.getCreatedDate());

        // Each branch sets both colour and visibility, because a recycled holder keeps whatever
        // the previous item left.
        if (listing.getStatus().equals(PAY)) {
            status.setTextColor(Color.BLUE);
            payBtn.setVisibility(View.VISIBLE);
        } else {
            status.setTextColor(defaultStatusColors);
            payBtn.setVisibility(View.GONE);
        }

        if (listing.getStatus().equals(LISTED)) {
            payBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, every tap is ignored.
        if (listener == null) return;

        switch (v.getId()) {
            case R.id.iv_listing_thumbnail:
                // The thumbnail only opens listings whose status is Listed; taps on it for any
                // other status do nothing.
                if (listing.getStatus().equals(LISTED))
                    listener.onExperienceClicked((ExperienceListing.MyExperienceListing) itemView.getTag());
                break;

            case R.id.btn_pay_now:
                listener.onPayClicked((ExperienceListing.MyExperienceListing) itemView.getTag());
                break;

            case R.id.btn_edit_now:
                listener.onManageClicked((ExperienceListing.MyExperienceListing) itemView.getTag());
                break;
        }
    }
}
