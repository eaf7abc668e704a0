/*
 * Shows a user's coupons in a pull-to-refresh RecyclerView and acts as the view for a presenter
 * that fetches coupons for the user id in the fragment's arguments. onCreateView wires the views,
 * builds the presenter and starts the first load. Each swipe waits one second, hides the list and
 * repeats the load. The presenter answers through loadCouponDetails or showError, which stop the
 * spinner and either attach a fresh adapter or show the no-data text. A tap on a rental name in
 * the adapter comes back through clickRentalName and opens the property detail screen.
 */
package com.privovia.coupon.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.coupon.adapter.CouponDetailAdapter;
import com.privovia.coupon.interfaces.DetailPageClicklistener;
import com.privovia.coupon.mvp.CouponFragmentContractor;
import com.privovia.coupon.mvp.CouponFragmentPresenter;
import com.privovia.datamodel.CouponDetail;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.util.UIUtil;

import java.util.List;

public class CouponFragment extends BaseFragment implements CouponFragmentContractor.View, DetailPageClicklistener {

    CouponDetailAdapter adapter;
    CouponFragmentPresenter mPresenter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView noDataTv;
    /**
     * Set on the first swipe and never cleared, so every load after a pull-to-refresh takes the
     * else branch of loadCouponDetails. That branch also makes the list visible again.
     */
    boolean swip = false;
    String userId;
    private static final String USER_ID = "user_id";
    private static final String COUPON_DETAIL = "coupon_detail";


    /**
     * Packs the user id into the argument bundle under USER_ID, where onCreateView reads it back
     * with getArguments(). A fragment created any other way has no arguments to read.
     */
    public static Fragment newInstance(String userId) {
        Fragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_fragment, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.coupon_list);
        noDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        mPresenter = new CouponFragmentPresenter(this);
        userId = getArguments().getString(USER_ID);
        // Turns the spinner on before the request starts. Only loadCouponDetails or showError turn
        // it off, because this fragment's showProgressBar and hideProgressBar do nothing.
        swipeRefreshLayout.setRefreshing(true);
        // Starts the first fetch before the layout manager is set. The adapter is attached only
        // later, when results arrive.
        mPresenter.onViewCreated(userId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swip = true;
                // The Handler is bound to the UI thread this listener runs on, so the delayed
                // block touches the views from that thread. After 1000 ms it hides the list and
                // sends the same request again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        recyclerView.setVisibility(View.GONE);
                        mPresenter.onViewCreated(userId);
                    }
                }, 1000);


            }
        });
        return view;
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    /**
     * Builds a new adapter for every result instead of updating the old one. The no-data text is
     * hidden even when the list is empty.
     */
    @Override
    public void loadCouponDetails(List<CouponDetail> couponDetails) {
        if (!swip) {
            swipeRefreshLayout.setRefreshing(false);
            adapter = new CouponDetailAdapter();
            adapter.setDetailPageClicklistener(CouponFragment.this);
            adapter.setDAta(couponDetails);
            noDataTv.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new CouponDetailAdapter();
            adapter.setDetailPageClicklistener(CouponFragment.this);
            noDataTv.setVisibility(View.GONE);
            adapter.setDAta(couponDetails);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String errorMessage) {
        swipeRefreshLayout.setRefreshing(false);
        noDataTv.setVisibility(View.VISIBLE);
        UIUtil.showLongSnackBar(getActivity(), errorMessage);
    }


    @Override
    public void clickRentalName(String rentalId, String propertyName) {
        startActivity(PropertyDetailActivity.newInstance(getActivity(), rentalId, propertyName));
    }

}
