/*
 * Card for one property in a listing, showing its title, price with currency, banner and host
 * photos loaded by Glide, and a favorite toggle. onBind stores the Property as the row tag.
 * onClick reads it back so the adapter listener learns which property was opened or favorited, or
 * whose host profile was requested. The favorite button's visibility depends on a non-empty stored
 * "userid" preference, and that check runs once when the holder is created, not on each bind.
 */
package com.privovia.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Property;
import com.privovia.property.adapter.PropertyAdapter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

public class PropertyItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    TextView nameTextView;
    ProgressBar progressBar;
    FrameLayout progressImageViewLayout;
    ImageView bannerImage;
    MaterialFavoriteButton favoriteImageView;
    TextView PriceTextView;
    ImageView hostImage;
    PropertyAdapter.PropertyAdapterListener propertyAdapterListener;
    /**
     * Holds the same view as the superclass, used here for its context and its tag.
     */
    private View itemView;

    public PropertyItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        nameTextView = itemView.findViewById(R.id.property_name_tv);
        progressImageViewLayout = itemView.findViewById(R.id.progress_bar_layout);
        bannerImage = itemView.findViewById(R.id.image_view);
        favoriteImageView = itemView.findViewById(R.id.favorite_iv);
        PriceTextView = itemView.findViewById(R.id.property_price_tv);
        hostImage = itemView.findViewById(R.id.hoster_iv);
        progressBar = itemView.findViewById(R.id.progress_bar);

        progressImageViewLayout.setOnClickListener(this);
        favoriteImageView.setOnClickListener(this);
        hostImage.setOnClickListener(this);

        // Evaluated only at construction: a holder created before a user id is stored keeps the
        // button hidden until a new holder is created.
        if (!AppPreference.getString(BaseApplication.getContext(), "userid").isEmpty())
            favoriteImageView.setVisibility(View.VISIBLE);
        else
            favoriteImageView.setVisibility(View.GONE);
    }

    public void setPropertyClickListener(PropertyAdapter.PropertyAdapterListener listener) {
        this.propertyAdapterListener = listener;
    }

    @Override
    public void onBind(int position, Object object) {

        // Hidden on every bind; nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);

        Property property = (Property) object;
        Context context = itemView.getContext();
        itemView.setTag(property);
        nameTextView.setText(UIUtil.capitalize(property.getTitle()));
        // Plain concatenation, so currency "EUR" and price "120" display as "EUR 120".
        PriceTextView.setText(property.getUserCurrency() + " " + property.getPrice());

        Glide.with(context)
                .load(property.getImage())
                .placeholder(R.drawable.ic_placeholder)
                .into(bannerImage);
        Glide.with(context)
                .load(property.getUserPhoto())
                .placeholder(R.drawable.ic_no_profile)
                .into(hostImage);

        // Only a value of exactly 1 marks the property as a favorite; 0 or any other value shows
        // it unset.
        favoriteImageView.setFavorite(property.getFav() == 1);

    }

    /**
     * Needs the listener to be set before any click: the image area, the favorite button and the
     * host's photo trigger listener calls.
     */
    @Override
    public void onClick(View v) {
        // The tag set in onBind identifies which property this recycled row currently shows.
        Property property = (Property) itemView.getTag();

        switch (v.getId()) {
            case R.id.progress_bar_layout:
                propertyAdapterListener.propertyItemClicked(property);
                break;
            case R.id.favorite_iv:
                propertyAdapterListener.onPropertyFavoriteClicked(property);
                break;
            case R.id.hoster_iv:
                // Only the host id is passed, not the whole property.
                propertyAdapterListener.onUserProfileClicked(property.getHostId());

        }
    }
}
