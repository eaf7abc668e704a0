/*
 * Shows one user's property wishlist as a two-column grid, or a no-wishlist message when it is
 * empty. The fragment owns a presenter, which owns a model that posts the owner id to the wishlist
 * endpoint, and progress and results come back through the View callbacks. The request starts from
 * onResume, so the list is fetched again each time the fragment returns to the foreground, for
 * instance after the detail screen closes; loadTabViews therefore resets both views' visibility on
 * each call.
 */
package com.privovia.wishlist.wishlists.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.WishListItem;
import com.privovia.util.AppPreference;
import com.privovia.wishlist.activity.PropertyWishListActivity;
import com.privovia.wishlist.wishlists.adapter.WishListItemAdapter;
import com.privovia.wishlist.wishlists.mvp.PropertyWishListFragmentContractor;
import com.privovia.wishlist.wishlists.mvp.PropertyWishListFragmentPresenter;

import java.util.List;

// Property wishlists
public class PropertyWishListFragment extends Fragment implements
        PropertyWishListFragmentContractor.View, WishListItemAdapter.OnWishListItemClickListener {

    RecyclerView mRecyclerView;
    TextView noDataTextView;
    CustomProgressBar mProgressBar;
    PropertyWishListFragmentPresenter presenter;
    private static final String USER_ID = "user_id";
    /**
     * Owner of the shown list, read from the arguments in onCreate; null if none were given.
     */
    private String userId;

    /**
     * Keeping the id in the arguments bundle lets it survive the framework recreating the
     * fragment.
     */
    public static PropertyWishListFragment newInstance(String user_id) {
        PropertyWishListFragment wishListFragmentidFragment = new PropertyWishListFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, user_id);
        wishListFragmentidFragment.setArguments(args);
        return wishListFragmentidFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressBar = new CustomProgressBar(getActivity());
        // Created here so it exists by onResume, which drives every load.
        presenter = new PropertyWishListFragmentPresenter(this);
        if (getArguments() != null) {
            userId = getArguments().getString(USER_ID);
        }
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_property_wish_list, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only finds the views; the load waits for onResume, which the lifecycle runs after this
        // method, so both views are set before any request starts.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        noDataTextView = (TextView) view.findViewById(R.id.no_data_tv);
    }

    @Override
    public void loadTabViews(List<WishListItem> wishListItems) {

        // Zero items hide the grid behind the no-wishlist text; seven items fill four rows of two,
        // the last row half full.
        if (wishListItems.size() == 0) {
            noDataTextView.setText(getActivity().getString(R.string.no_wishlist));
            noDataTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // The list is reloaded on every resume, so restore visibility after an earlier empty result
            noDataTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager replace the previous ones on each reload.
            WishListItemAdapter wishListItemAdapter = new WishListItemAdapter(getActivity(), wishListItems, this);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(gridlayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(wishListItemAdapter);
        }
    }

    @Override
    public void showProgressBar() {
        mProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.dismissProgress();
    }

    @Override
    public void onWishListItemClicked(WishListItem item) {
        // Compares the stored signed-in id with the list owner; the next screen gets true only
        // when they match.
        String userid = AppPreference.getString(getActivity(), "userid");
        Log.d(userid, userid);

        startActivity(PropertyWishListActivity.newInstance(getActivity(), item, userid.equals(userId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume; the presenter shows the progress bar before the request goes
        // out.
        presenter.onViewCreated(userId);
    }
}
