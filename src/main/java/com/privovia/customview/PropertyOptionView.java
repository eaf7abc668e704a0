/*
 * Adds one titled list of choices for an Option to a container on each constructOptionHolder call.
 * Each holder gets its own PropertyOptionAdapter, built with the option's items, the preselected
 * values and the listener set at that moment.
 */
package com.privovia.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Option;
import com.privovia.property.adapter.PropertyOptionAdapter;

import java.util.List;

/**
 * Description : drawing the dynamic option view
 */
public class PropertyOptionView {

    private static final int SPAN_COUNT = 1;
    private final Context context;
    RecyclerView recyclerView;
    private PropertyOptionAdapter.OptionSelectionChangeListener optionCheckListener;

    public PropertyOptionView(Context context) {
        this.context = context;
    }

    /**
     * Set this before constructOptionHolder; adapters that were already built keep the listener
     * they were given.
     */
    public void setPropertyOptionCheckListener(PropertyOptionAdapter.OptionSelectionChangeListener listener) {
        optionCheckListener = listener;
    }

    @SuppressWarnings("ConstantConditions")
    public void constructOptionHolder(ViewGroup viewContainer, Option options, int pos,List<String> selectedOption) {

        View containerView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.property_option_holder_layout,
                viewContainer, false);

        TextView optionTitle = containerView.findViewById(R.id.option_title_tv);
        optionTitle.setText(options.getName());

        // Overwritten on each call, so this field refers only to the most recently built list.
        recyclerView = containerView.findViewById(R.id.option_item_rv);

        PropertyOptionAdapter optionAdapter = new PropertyOptionAdapter(context, options.getOptionItems(),selectedOption);
        optionAdapter.setOptionSelectionListener(optionCheckListener);

        // A span count of one gives a single column. CustomGridLayoutManager measures every item
        // so the list takes its full content height, and with nested scrolling off the outer
        // scrolling parent does the scrolling.
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(context, SPAN_COUNT);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(customGridLayoutManager);

        if (recyclerView != null) {
            recyclerView.setAdapter(optionAdapter);
        }

        // The tag records the option's position so callers can find this holder in the container
        // later.
        containerView.setTag(pos);
        viewContainer.addView(containerView);
    }
}
