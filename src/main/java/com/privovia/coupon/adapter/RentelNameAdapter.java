/*
 * Lists rental names for a coupon. The rows come from the list given to the constructor, and the
 * click listener set through setClicklistener is handed to each RentalNameViewHolder as it is
 * created. onBindViewHolder then gives each holder its position and item.
 */
package com.privovia.coupon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.coupon.interfaces.DetailPageClicklistener;
import com.privovia.viewholder.RentalNameViewHolder;

import java.util.List;

/**
 * The rentals a coupon applies to, one name per row; a tap opens that rental's page.
 */
public class RentelNameAdapter extends RecyclerView.Adapter {

    private final List rentalList;
    private DetailPageClicklistener clicklistener;

    /**
     * The list holds CouponAssignedProduct items and must not be null.
     */
    public RentelNameAdapter(List rentalList) {
        this.rentalList = rentalList;
    }

    /**
     * Holders take the listener when they are created, so set it before the list is shown; rows
     * already made keep the old one.
     */
    public void setClicklistener(DetailPageClicklistener clicklistener) {
        this.clicklistener = clicklistener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rental_name_list_item, parent, false);
        RentalNameViewHolder holder = new RentalNameViewHolder(view);
        holder.setDetailPageClicklistener(clicklistener);
        return holder;
    }

    /**
     * The cast is sound since every holder made here is a RentalNameViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RentalNameViewHolder) holder).onBind(position, rentalList.get(position));
    }

    @Override
    public int getItemCount() {
        return rentalList.size();
    }
}
