/*
 * Adapts a list of PropertyDetail entries for a ListView-style widget. getView inflates the
 * wish-list row only when no recycled view is offered, keeps its child views in a ViewHolder
 * stored as the view's tag, then fills name, formatted price, address, round host image and an
 * image pager for that position's property. Entries are read straight from the list given at
 * construction.
 */
package com.privovia.wishlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.privovia.R;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.helper.CurrencyHelper;
import com.privovia.property.PropertyImageScrollerController;
import com.privovia.util.UIUtil;

import java.util.List;

public class WishListPropertyListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The reference is final, but getCount and getView read the list on every call, so they see
     * the caller's current contents.
     */
    private final List<PropertyDetail> mPropertyDetailList;
    private final FragmentManager mFragmentManager;

    public WishListPropertyListAdapter(Context context, List<PropertyDetail> propertyDetailList, FragmentManager fragmentManager) {
        mContext = context;
        mPropertyDetailList = propertyDetailList;
        mFragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return mPropertyDetailList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mPropertyDetailList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is nothing to recycle: the row is inflated and its holder
        // is attached as the tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.wish_list_property, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else{
            // A recycled row always came from the branch above, so its tag is the ViewHolder built
            // for it.
            viewHolder = (ViewHolder)convertView.getTag();
        }
        PropertyDetail propertyDetail = mPropertyDetailList.get(position);
        viewHolder.propertyNameTextView.setText(propertyDetail.getName());
        // The numeric price is turned into text and passed with the property's own currency code
        // to CurrencyHelper, which returns the string shown.
        viewHolder.propertyPriceTextView.setText(CurrencyHelper.getCurrencyBySettings(mContext, propertyDetail.getPropertyCurrencyCode(), String.valueOf(propertyDetail.getPrice())));
        viewHolder.propertyAddressTextView.setText(propertyDetail.getAddress());
        UIUtil.loadImageIntoCircleView(viewHolder.hostImageView, propertyDetail.getHostImage());
        // A fresh controller is made on every bind so that a recycled pager is wired to this row's
        // images rather than those of the row it last showed.
        new PropertyImageScrollerController(mFragmentManager, viewHolder.viewPager, propertyDetail.getImages());
        return convertView;
    }

    /**
     * Holds the five child views of one row so that getView fills them directly; the fields are
     * package-visible for that purpose.
     */
    public class ViewHolder {
        ViewPager viewPager;
        TextView propertyNameTextView;
        TextView propertyPriceTextView;
        TextView propertyAddressTextView;
        ImageView hostImageView;

        public ViewHolder(View convertView) {
            // These ids must exist in wish_list_property, otherwise findViewById gives null and
            // the later setText calls fail.
            viewPager = (ViewPager) convertView.findViewById(R.id.product_image_view_pager);
            propertyNameTextView = (TextView) convertView.findViewById(R.id.property_name_tv);
            propertyPriceTextView = (TextView) convertView.findViewById(R.id.property_price_tv);
            propertyAddressTextView = (TextView) convertView.findViewById(R.id.property_address_tv);
            hostImageView = (ImageView) convertView.findViewById(R.id.host_image);
        }
    }
}
