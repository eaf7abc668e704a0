/*
 * Supplies coupon cards to a RecyclerView: setDAta hands in the coupons, onCreateViewHolder
 * inflates coupon_detail_list_item with the current click listener, and onBindViewHolder passes
 * each position and its coupon to the holder.
 */
package com.privovia.coupon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.coupon.interfaces.DetailPageClicklistener;
import com.privovia.datamodel.CouponDetail;
import com.privovia.viewholder.CouponDetailViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One card per coupon, bound by CouponDetailViewHolder.
 */
public class CouponDetailAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so the list shows no rows until setDAta is called.
     */
    private List<CouponDetail> couponDetails = new ArrayList<>();
    private DetailPageClicklistener detailPageClicklistener;

    /**
     * Set this before the list is shown, because each new holder is given the current listener.
     */
    public void setDetailPageClicklistener(DetailPageClicklistener listener) {
        this.detailPageClicklistener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made to it later appear when
     * rows are next bound.
     */
    public void setDAta(List<CouponDetail> couponDetails) {
        this.couponDetails = couponDetails;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_detail_list_item, parent, false);
        return new CouponDetailViewHolder(view, detailPageClicklistener);
    }

    /**
     * The cast holds because onCreateViewHolder only makes CouponDetailViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CouponDetailViewHolder) holder).onBind(position, couponDetails.get(position));
    }

    @Override
    public int getItemCount() {
        return couponDetails.size();
    }
}
