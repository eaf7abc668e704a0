/*
 * Shows one provided item in a list row and forwards its edit and delete button taps to the
 * adapter's listener. onBind fills four text views from a ProvidedItem and stores that item as the
 * row's tag. onClick reads the tag back, so a tap always refers to the item most recently bound to
 * this recycled row.
 */
package com.privovia.createexperience.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.createexperience.adapter.ItemAdapter;
import com.privovia.createexperience.datamodel.ProvidedItem;

public class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private final ItemAdapter.ListingItemClickListener listener;
    private TextView Title, Detail, Quantity, Description;
    private ImageButton Edit, Delete;

    public ItemViewHolder(View itemView, ItemAdapter.ListingItemClickListener listener) {
        super(itemView);
        this.listener = listener;

        Title = itemView.findViewById(R.id.tv_item_title);
        Detail = itemView.findViewById(R.id.tv_item_detail);
        Quantity = itemView.findViewById(R.id.tv_item_quantity);
        Description = itemView.findViewById(R.id.tv_item_desc);

        Edit = itemView.findViewById(R.id.ibtn_edit_item);
        Delete = itemView.findViewById(R.id.ibtn_delete_item);
    }

    @Override
    public void onBind(int position, Object object) {
        ProvidedItem item = (ProvidedItem) object;
        // The tag is the only link from a click to its item; onClick casts it back to
        // ProvidedItem.
        itemView.setTag(item);

        Title.setText(item.getTitle());
        Detail.setText(item.getDetail());
        Quantity.setText(item.getCount());
        Description.setText(item.getDescription());

        // Listeners are attached on every bind, and re-setting them on the same holder just
        // replaces them with this holder again.
        Edit.setOnClickListener(this);
        Delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener both buttons do nothing.
        if (listener == null) return;
        int id = v.getId();
        switch (id) {
            case R.id.ibtn_edit_item:
                listener.onEditClicked((ProvidedItem) itemView.getTag());
                break;
            case R.id.ibtn_delete_item:
                listener.onDeleteClicked((ProvidedItem) itemView.getTag());
                break;
        }
    }
}
