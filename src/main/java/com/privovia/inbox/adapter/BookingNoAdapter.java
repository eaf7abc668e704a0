/*
 * Shows BookingNo entries as rows inflated from booking_no_list_item, each bound by a
 * BookingNoHolder that reports check changes with the row position through SelectionListener. The
 * listener's owner updates the item's checked flag and then calls updateValues so that row is
 * redrawn.
 */
package com.privovia.inbox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.BookingNo;
import com.privovia.viewholder.BookingNoHolder;

import java.util.List;

public class BookingNoAdapter extends RecyclerView.Adapter {

    private List<BookingNo> itemListList;
    private SelectionListener selectionListener;

    public BookingNoAdapter(List<BookingNo> itemListList) {
        this.itemListList = itemListList;
    }

    /**
     * Gets the position of a row and its new checked state.
     */
    public interface SelectionListener {
        void setSelection(int position, boolean isChecked);
    }

    /**
     * Set this before the list is shown, because holders capture the listener when they are
     * created.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_no_list_item, parent, false);
        return new BookingNoHolder(view, selectionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BookingNoHolder)holder).onBind(position, itemListList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemListList.size();
    }

    public void updateValues(int position) {
        notifyItemChanged(position);
    }

}
