/*
 * Plain text row in an options list. onBind shows the item's toString text and stores the row
 * position as a tag. A click parses that tag back to an int and passes it to the listener.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.rentyourspace.step0.adapter.PropertyOptionListAdapter;

public class PropertyOptionListViewHolder extends BaseViewHolder implements View.OnClickListener {

    View itemView;
    TextView itemName;
    private PropertyOptionListAdapter.PropertyOptionClickListener listener;

    public PropertyOptionListViewHolder(View itemView, PropertyOptionListAdapter.PropertyOptionClickListener listener) {
        super(itemView);
        this.itemView = itemView;
        this.listener = listener;

        itemName = itemView.findViewById(R.id.rent_your_space_item_name);
    }

    @Override
    public void onBind(int position, Object object) {
        itemName.setOnClickListener(this);
        itemName.setText(object.toString());
        // The position is captured at bind time, so a click reports the position the row had when
        // it was last bound.
        itemName.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Round-trips the Integer tag through its text: tag 3 becomes "3", which parses back to 3.
        int position = Integer.parseInt(v.getTag().toString());
        listener.onOptionClicked(position);
    }
}
