/*
 * Header row of the property list that shows the chosen arrival and departure dates and offers
 * buttons to change them or open more filters. The adapter supplies dates through setSelectedDates
 * and the listener through setPropertyClickListener. onBind only redraws the stored dates, so new
 * dates appear once the row is rebound. Each of the three clicks is forwarded to the listener
 * without data, so the listener must be set before the user taps.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.property.adapter.PropertyAdapter;

public class PropertyFilterViewHolder extends BaseViewHolder implements View.OnClickListener {

    TextView arriveDateTextView, departDateTextView;
    LinearLayout arriveLayout, departLayout;
    Button moreFilterButton;

    PropertyAdapter.PropertyAdapterListener propertyAdapterListener;
    /**
     * Holds the same view that is passed to the superclass; setDates uses it to reach string
     * resources.
     */
    private View itemView;

    public PropertyFilterViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        arriveDateTextView = itemView.findViewById(R.id.arrive_date_tv);
        departDateTextView = itemView.findViewById(R.id.depart_date_tv);

        arriveLayout = itemView.findViewById(R.id.arrive_layout);
        departLayout = itemView.findViewById(R.id.depart_layout);

        moreFilterButton = itemView.findViewById(R.id.more_filter_button);

        arriveLayout.setOnClickListener(this);
        departLayout.setOnClickListener(this);
        moreFilterButton.setOnClickListener(this);
    }

    public void setPropertyClickListener(PropertyAdapter.PropertyAdapterListener listener) {
        this.propertyAdapterListener = listener;
    }

    /**
     * Null until setSelectedDates is called; a null date shows the select-date prompt instead.
     */
    String arrivalDate;
    String departDate;

    public void setSelectedDates(String arriveDate, String departDate) {
        this.arrivalDate = arriveDate;
        this.departDate = departDate;
    }

    @Override
    public void onBind(int position, Object object) {
        setDates();
    }

    private void setDates() {

        // Each date falls back on its own, so the arrival can show a date while the departure
        // still shows the prompt.
        arriveDateTextView.setText(arrivalDate == null ?
                itemView.getContext().getString(R.string.select_date) :
                arrivalDate);
        departDateTextView.setText(departDate == null ?
                itemView.getContext().getString(R.string.select_date) :
                departDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrive_layout:
                propertyAdapterListener.arriveDateClicked();
                break;
            case R.id.depart_layout:
                propertyAdapterListener.departDateClicked();
                break;
            case R.id.more_filter_button:
                propertyAdapterListener.moreFilterClicked();
                break;

        }
    }
}
