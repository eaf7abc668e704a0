/*
 * Shows the experiences of one wish list, opens their detail screens and removes them on request.
 * newInstance stores the WishListItem and a removal flag. onViewCreated gives the item's
 * experience list to the adapter and registers this fragment as the adapter's listener. A remove
 * tap reaches the presenter only when the flag is set, and the presenter answers through
 * removeExperienceFromWishList or experienceRemoveFailed. updateProperty switches between the list
 * and an empty-state text after the first bind and after each removal.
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
import com.privovia.datamodel.WishListItem;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.experience.datamodel.experience_list.wishlist.ExperienceWishList;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.adapter.WishListExperienceAdapter;
import com.privovia.wishlist.mvp.ExperienceWishListFragmentContractor;
import com.privovia.wishlist.mvp.ExperienceWishListFragmentPresenter;

public class ExperienceWishListFragment extends BaseFragment implements WishListExperienceAdapter.WishListExperienceListener,
        ExperienceWishListFragmentContractor.View {

    private static String WISH_LIST_ITEM = "wish_list";

    /**
     * Key of the boolean that decides whether remove taps reach the presenter.
     */
    private static String WISH_LIST_ITEM_REMOVE = "wish_list_item_remove";
    private RecyclerView wishListView;
    WishListExperienceAdapter adapter;
    private TextView noWishListTextView;
    ExperienceWishListFragmentPresenter mPresenter;

    public ExperienceWishListFragment() {
    }

    public static Fragment newInstance(WishListItem wishListItem, boolean isRemoveEnabled) {
        ExperienceWishListFragment fragment = new ExperienceWishListFragment();
        Bundle args = new Bundle();
        args.putSerializable(WISH_LIST_ITEM, wishListItem);
        args.putBoolean(WISH_LIST_ITEM_REMOVE, isRemoveEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before any adapter callback can arrive.
        mPresenter = new ExperienceWishListFragmentPresenter(this);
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
        // Arguments must come from newInstance; if the item is missing, propertyItem is null and
        // the next line throws.
        WishListItem propertyItem = (WishListItem) getArguments().getSerializable(WISH_LIST_ITEM);
        adapter = new WishListExperienceAdapter(getActivity(), propertyItem.getExpDetailList(), getChildFragmentManager());
        adapter.setWishListExperienceListener(this);
        wishListView.setAdapter(adapter);
        // Sets the first visibility state so that an empty wish list shows the text instead of a
        // blank list.
        updateProperty();
    }

    @Override
    public void onExperienceRemoveClick(ExperienceWishList experienceItem) {
        // When removal is disabled the tap is silently ignored.
        if (getArguments().getBoolean(WISH_LIST_ITEM_REMOVE)) {
            String userId = AppPreference.getString(getActivity(), "userid");
            // The experience id is turned into a string for the presenter.
            mPresenter.onExperienceRemovePressed(userId, String.valueOf(experienceItem.getExpid()));
        }
    }

    @Override
    public void onExperienceClicked(String experienceId) {
        String userId = AppPreference.getString(getActivity(), "userid");
        Intent intent = new Intent(ExperienceDetailActivity.newInstance(getActivity(), experienceId, userId));
        startActivity(intent);
    }

    @Override
    public void removeExperienceFromWishList(String experienceId) {
        // The item is removed from the adapter first, so the emptiness check that follows sees the
        // new count.
        adapter.removeExperience(experienceId);
        updateProperty();
    }

    @Override
    public void experienceRemoveFailed(String experienceId, String message) {
        // The adapter is left unchanged, so the experience stays in the list and only the message
        // appears.
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    /**
     * Shows the no-data text and hides the list when the adapter is empty, otherwise the reverse.
     * For example, removing the only experience drops the count from 1 to 0, so the text appears.
     * Each branch sets both views' visibility.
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
