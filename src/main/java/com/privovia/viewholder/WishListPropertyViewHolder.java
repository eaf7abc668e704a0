/*
 * Binds a wish-listed property into a card with a capitalized name, formatted price, address, host
 * image and an image pager. As in the experience holder, each bind renumbers the pager from the
 * position and attaches a fresh PropertyImageScrollerController using the shared FragmentManager.
 * The PropertyDetail is kept as the row tag, and onClick reads it to open the property or remove
 * it from the wish list.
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
import com.privovia.datamodel.PropertyDetail;
import com.privovia.helper.CurrencyHelper;
import com.privovia.property.PropertyImageScrollerController;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.adapter.WishListPropertyAdapter;

/***
 *
 * View holder for a property in the wish list
 *
 */
public class WishListPropertyViewHolder extends BaseViewHolder implements View.OnClickListener {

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
    private final WishListPropertyAdapter.WishListPropertyListener propertyListener;


    public WishListPropertyViewHolder(View itemView, FragmentManager fragmentManager,
                                      WishListPropertyAdapter.WishListPropertyListener listen) {
        super(itemView);
        this.fragmentManager = fragmentManager;
        propertyNameTextView =  itemView.findViewById(R.id.property_name_tv);
        propertyPriceTextView =  itemView.findViewById(R.id.property_price_tv);
        propertyAddressTextView =  itemView.findViewById(R.id.property_address_tv);
        hostImageView =  itemView.findViewById(R.id.host_image);
        favoriteImageView =  itemView.findViewById(R.id.property_wishlist_img);
        layoutHolder =  itemView.findViewById(R.id.frame_layout);
        // Looked up once: a bind gives the pager another id, so a later bind could not find it by R.id.
        vp_pics = itemView.findViewById(R.id.product_image_view_pager);
        this.propertyListener = listen;
        layoutHolder.setOnClickListener(this);
        favoriteImageView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object dataObj) {

        PropertyDetail property = (PropertyDetail) dataObj;
        propertyNameTextView.setText(UIUtil.capitalize(property.getName()));

        // Uses the property's currency code, whereas the experience card passes a currency symbol;
        // the price goes in as a string.
        propertyPriceTextView.setText(CurrencyHelper.getCurrencyBySettings(itemView.getContext(), property.getPropertyCurrencyCode(), String.valueOf(property.getPrice())));
        propertyAddressTextView .setText(property.getAddress());
        UIUtil.loadImageIntoCircleView(hostImageView, property.getHostImage());
        // onClick reads the property back from this tag.
        itemView.setTag(property);

        // Ids run from 1 for position 0 upward, one per position, so each position's pager has its
        // own id.
        vp_pics.setId(position + 1);

        // A controller is created on every bind and not stored. It receives the pager, the
        // fragment manager and the property's images.
        new PropertyImageScrollerController(fragmentManager,vp_pics, property.getImages());

    }

    @Override
    public void onClick(View view) {
        PropertyDetail property = (PropertyDetail) itemView.getTag();
        // The heart icon removes the property. The frame layout opens it, passing both the
        // property id and its city from the tagged PropertyDetail.
        if (view.getId() == R.id.property_wishlist_img){
            propertyListener.onPropertyRemoveClick(property);
        } else {
            propertyListener.onPropertyClicked(property.getId(), property.getCity());
        }
    }
}
