/*
 * Binds one experience row of a list. The constructor looks up the row's thumbnail, title, price,
 * favourite button, review count and rating bar once, and onBind fills them from an Experiences
 * item. Taps go to the shared ExperienceFragmentPresenter: the favourite button sends the user id
 * and the item, and the thumbnail sends the bound position and the whole list held by the holder.
 */
package com.privovia.experience.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.experience.datamodel.experience_list.Experiences;
import com.privovia.experience.mvp.ExperienceFragment.ExperienceFragmentPresenter;
import com.privovia.helper.CurrencyHelper;
import com.privovia.util.UIUtil;

import java.util.List;

public class ContentViewHolder extends BaseViewHolder {

    private ImageView mThumb;
    private Context context;
    private TextView mTitle, mPrice;
    private MaterialFavoriteButton mFavorite;
    private TextView mReviews;
    private RatingBar mRatingBar;
    private String userId;
    private ExperienceFragmentPresenter mPresenter;
    /**
     * The same list the presenter receives on a thumbnail tap, kept by reference, so the presenter
     * sees whatever the list holds at click time.
     */
    private List<Experiences> mList;

    public ContentViewHolder(View itemView, ExperienceFragmentPresenter presenter, List<Experiences> mList, String userId, Context context) {
        super(itemView);
        this.mPresenter = presenter;
        this.mList = mList;
        this.context = context;
        this.userId = userId;
        mThumb = itemView.findViewById(R.id.iv_exp_thumbnail);
        mTitle = itemView.findViewById(R.id.tv_thumbnail_title);
        mPrice = itemView.findViewById(R.id.property_price_tv);
        mFavorite = itemView.findViewById(R.id.exp_favorite_iv);
        mReviews = itemView.findViewById(R.id.tv_reviews);
        mRatingBar = itemView.findViewById(R.id.ratingBar);
    }

    @Override
    public void onBind(final int position, Object item) {
        final Experiences experiences = (Experiences) item;

        // Every view is cleared first so that a recycled holder never keeps the previous item's
        // text, rating, favourite state or image if filling fails part way.
        mTitle.setText("");
        mPrice.setText("");
        mReviews.setText("");
        mRatingBar.setRating(0);
        // The second argument turns off animation, so the reset shows no transition.
        mFavorite.setFavorite(false, false);
        mThumb.setImageDrawable(null);

        // Any exception while filling the views is only printed. The remaining views in this row
        // then stay blank, but the click listeners below are still attached.
        try {
            mTitle.setText(experiences.getExpTitle());
            System.out.println("currency_code" + experiences.getExpCurrencyCode());
            // The price is turned into a string and passed to the helper together with the
            // currency code and the context, and the helper's result is shown as is.
            String expPriceString = CurrencyHelper.getCurrencyBySettings(context, experiences.getExpCurrencyCode(), String.valueOf(experiences.getExpPrice()));
            mPrice.setText(expPriceString);
            mFavorite.setFavorite(experiences.getFavorite(), false);
            mReviews.setText(experiences.getReviewCount());
            mRatingBar.setRating(experiences.getPublicRatings());
            UIUtil.loadImageIntoView(mThumb, experiences.getThumbImage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are set again on every bind so that they capture this item rather than one
        // from an earlier bind.
        mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onExperiencesFavoriteClicked(userId, experiences);

            }
        });

        mThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, not one looked up at click
                // time.
                mPresenter.onExperienceClicked(position, mList);
            }
        });
    }
}
