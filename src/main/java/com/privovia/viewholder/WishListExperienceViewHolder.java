/*
 * Binds a wish-listed experience into a card with title, formatted price, address, host image and
 * an image pager. Each bind gives the pager an id derived from the position. It then attaches a
 * new PropertyImageScrollerController to the pager using the shared FragmentManager. The
 * experience is kept as the row tag, which onClick reads to tell the listener to open the
 * experience or remove it from the wish list.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.experience.datamodel.experience_list.wishlist.ExperienceWishList;
import com.privovia.helper.CurrencyHelper;
import com.privovia.property.PropertyImageScrollerController;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.adapter.WishListExperienceAdapter;

/***
 *
 * View holder for an experience in the wish list
 *
 */
public class WishListExperienceViewHolder extends BaseViewHolder implements View.OnClickListener {

    TextView propertyNameTextView;
    TextView propertyPriceTextView;
    TextView propertyAddressTextView;
    ImageView hostImageView;
    ImageView favoriteImageView;
    private FrameLayout layoutHolder;
    private final ViewPager vp_pics;
    private FragmentManager fragmentManager;
    /**
     * Receives the open and remove taps sent by onClick.
     */
    private final WishListExperienceAdapter.WishListExperienceListener experienceListener;


    public WishListExperienceViewHolder(View itemView, FragmentManager fragmentManager,
                                        WishListExperienceAdapter.WishListExperienceListener listen) {
        super(itemView);
        this.fragmentManager = fragmentManager;
        propertyNameTextView = itemView.findViewById(R.id.property_name_tv);
        propertyPriceTextView =  itemView.findViewById(R.id.property_price_tv);
        propertyAddressTextView =  itemView.findViewById(R.id.property_address_tv);
        hostImageView =  itemView.findViewById(R.id.host_image);
        favoriteImageView =  itemView.findViewById(R.id.property_wishlist_img);
        layoutHolder =  itemView.findViewById(R.id.frame_layout);
        // Looked up once: a bind gives the pager another id, so a later bind could not find it by R.id.
        vp_pics = itemView.findViewById(R.id.product_image_view_pager);

        this.experienceListener = listen;
        layoutHolder.setOnClickListener(this);
        favoriteImageView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object dataObj) {

        ExperienceWishList property = (ExperienceWishList) dataObj;
        propertyNameTextView.setText(property.getTitle());

        // The price is turned into a string and passed with the item's currency symbol, and
        // CurrencyHelper builds the shown text.
        propertyPriceTextView.setText(CurrencyHelper.getCurrencyBySettings(itemView.getContext(), property.getCurrencySymbol(), String.valueOf(property.getPrice())));
        propertyAddressTextView .setText(property.getAddress());
        UIUtil.loadImageIntoCircleView(hostImageView, property.getUserImage());
        // onClick reads the experience back from this tag.
        itemView.setTag(property);

        // Position 0 gets id 1, position 1 gets id 2, and so on, so rows at different positions
        // hold pagers with different ids.
        vp_pics.setId(position + 1);

        // A new controller is made on each bind and is not kept. It receives the pager, the
        // fragment manager and this item's images.
        new PropertyImageScrollerController(fragmentManager,vp_pics, property.getImages());

    }

    @Override
    public void onClick(View view) {
        ExperienceWishList expWished = ((ExperienceWishList) itemView.getTag());
        // The heart icon removes the item. Any other registered view, here the frame layout, opens
        // it using the experience id converted to a string.
        if (view.getId() == R.id.property_wishlist_img){
            experienceListener.onExperienceRemoveClick(expWished);
        } else {
            experienceListener.onExperienceClicked(String.valueOf(expWished.getExpid()));
        }
    }
}
