/*
 * Shows the properties of one wish list, opens their detail screens and removes them on request.
 * newInstance stores the WishListItem and a removal flag. onViewCreated passes the item's property
 * list to the adapter and listens to it. A remove tap reaches the presenter only when the flag is
 * set, and the presenter answers through removePropertyFromWishList or propertyRemoveFailed.
 * updateProperty switches between the list and an empty-state text after the first bind and after
 * each removal.
 */
package com.privovia.wishlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.WishListItem;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.adapter.WishListPropertyAdapter;
import com.privovia.wishlist.mvp.PropertyWishListFragmentContractor;
import com.privovia.wishlist.mvp.PropertyWishListFragmentPresenter;

public class PropertyWishListFragment extends BaseFragment implements WishListPropertyAdapter.WishListPropertyListener,
        PropertyWishListFragmentContractor.View {

    private static String WISH_LIST_ITEM = "wish_list";

    /**
     * Key of the boolean that decides whether remove taps reach the presenter.
     */
    private static String WISH_LIST_ITEM_REMOVE = "wish_list_item_remove";
    private RecyclerView wishListView;
    private TextView noWishListTextView;
    WishListPropertyAdapter adapter;
    PropertyWishListFragmentPresenter mPresenter;

    /**
     * There is no explicit constructor, so the framework uses the implicit public no-argument one
     * when it recreates this fragment.
     */
    public static Fragment newInstance(WishListItem wishListItem, boolean isRemoveEnabled) {
        PropertyWishListFragment fragment = new PropertyWishListFragment();
        Bundle args = new Bundle();
        args.putSerializable(WISH_LIST_ITEM, wishListItem);
        args.putBoolean(WISH_LIST_ITEM_REMOVE, isRemoveEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view so it is ready for adapter callbacks.
        mPresenter = new PropertyWishListFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wishListView = (RecyclerView) view.findViewById(R.id.list);
        noWishListTextView = (TextView) view.findViewById(R.id.no_data_tv);
        // Arguments must come from newInstance; if the item is missing, the next line throws on
        // null.
        WishListItem propertyItem = (WishListItem) getArguments().getSerializable(WISH_LIST_ITEM);
        adapter = new WishListPropertyAdapter(getActivity(), propertyItem.getDetailList(), getChildFragmentManager());
        adapter.setWishListPropertyListener(this);
        wishListView.setAdapter(adapter);
        // Sets the first visibility state based on whether the property list is empty.
        updateProperty();
    }

    @Override
    public void onPropertyRemoveClick(PropertyDetail wishListProperty) {
        // When removal is disabled the tap does nothing.
        if (getArguments().getBoolean(WISH_LIST_ITEM_REMOVE)) {
            String userName = AppPreference.getString(getActivity(), "userid");
            mPresenter.onPropertyRemovePressed(userName, wishListProperty.getId());
        }
    }

    @Override
    public void onPropertyClicked(String propertyId, String extras) {
        // The extras string from the adapter is forwarded unchanged to the detail activity's
        // intent.
        Intent intent = PropertyDetailActivity.newInstance(getActivity(), propertyId, extras);
        startActivity(intent);
    }

    @Override
    public void removePropertyFromWishList(String propertyId) {
        // Removes the property from the adapter before recounting, so removing the last one shows
        // the empty text.
        adapter.removeProperty(propertyId);
        updateProperty();
    }

    @Override
    public void propertyRemoveFailed(String propertyId, String message) {
        // The property stays in the list, and only the error message is shown.
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    /**
     * Shows the no-data text and hides the list when the adapter count is 0; for example, with 2
     * items the list stays visible and the text is hidden.
     */
    private void updateProperty() {
        if (adapter.getItemCount() == 0) {
            noWishListTextView.setText(R.string.no_wishlist);
            noWishListTextView.setVisibility(View.VISIBLE);
            wishListView.setVisibility(View.GONE);
        } else {
            noWishListTextView.setVisibility(View.GONE);
            wishListView.setVisibility(View.VISIBLE);
        }
    }

}
