/*
 * Shows one user's experience wishlist as a two-column grid, or a no-wishlist message when it is
 * empty. The fragment owns a presenter, which owns a model that posts the owner id to the wishlist
 * endpoint; progress and results come back through showProgressBar, hideProgressBar and
 * loadTabViews. The list is requested once, when the view is created, and tapping an item opens
 * the experience wishlist screen with a flag saying whether the signed-in user owns this list.
 */
package com.privovia.wishlist.wishlists.fragment;

import android.os.Bundle;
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
import com.privovia.wishlist.activity.ExperienceWishListActivity;
import com.privovia.wishlist.wishlists.adapter.ExperienceWishListItemAdapter;
import com.privovia.wishlist.wishlists.mvp.ExperienceWishListFragmentContractor;
import com.privovia.wishlist.wishlists.mvp.ExperienceWishListFragmentPresenter;

import java.util.List;

// Experience wishlists
public class ExperienceWishListFragment extends Fragment implements
        ExperienceWishListFragmentContractor.View, ExperienceWishListItemAdapter.OnWishListItemClickListener {

    /**
     * Set in onViewCreated, so these stay null until the view exists.
     */
    RecyclerView mRecyclerView;
    TextView noDataTextView;
    CustomProgressBar mProgressBar;
    ExperienceWishListFragmentPresenter presenter;
    private static final String USER_ID = "user_id";
    /**
     * Owner of the shown list, read from the arguments in onCreate; it stays null if no arguments
     * were given.
     */
    private String userId;

    /**
     * Keeping the id in the arguments bundle lets it survive the framework recreating the
     * fragment.
     */
    public static ExperienceWishListFragment newInstance(String user_id) {
        ExperienceWishListFragment wishListFragmentidFragment = new ExperienceWishListFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, user_id);
        wishListFragmentidFragment.setArguments(args);
        return wishListFragmentidFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressBar = new CustomProgressBar(getActivity());
        // Created here so it already exists when onViewCreated starts the load through it.
        presenter = new ExperienceWishListFragmentPresenter(this);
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
        View v = inflater.inflate(R.layout.fragment_experience_wish_list, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        noDataTextView = (TextView) view.findViewById(R.id.no_data_tv);

        // The load starts only after both views are found, because the result is applied to them.
        presenter.onViewCreated(userId);
    }

    @Override
    public void loadTabViews(List<WishListItem> wishListItems) {

        // Zero items hide the grid behind the no-wishlist text; five items instead fill a
        // two-column grid of three rows, the last holding one item.
        if (wishListItems.size() == 0) {
            noDataTextView.setText(getActivity().getString(R.string.no_wishlist));
            noDataTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            // Each call builds a new adapter and layout manager around the given list, replacing
            // any set before.
            ExperienceWishListItemAdapter experienceWishListItemAdapter = new ExperienceWishListItemAdapter(getActivity(), wishListItems, this);
            GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 2);
            mRecyclerView.setLayoutManager(gridlayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(experienceWishListItemAdapter);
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
        // The signed-in id comes from stored preferences and is compared with the list owner; only
        // equal ids pass true to the next screen.
        String userid = AppPreference.getString(getActivity(), "userid");

        startActivity(ExperienceWishListActivity.newInstance(getActivity(), item, userid.equals(userId)));
    }
}
