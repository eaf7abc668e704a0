/*
 * Lists selectable options in a RecyclerView, with PropertyOptionViewHolder drawing each row and
 * reporting toggles through OptionSelectionChangeListener. The shared selectedOptions list and the
 * listener are handed to each holder when it is created, so the listener must be set before rows
 * are built.
 */
package com.privovia.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.OptionItem;
import com.privovia.viewholder.PropertyOptionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PropertyOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<OptionItem> optionItems;
    private final Context context;
    private OptionSelectionChangeListener listener;
    private List<String> selectedOptions;

    /**
     * The amenities parameter becomes the option list. Both lists are kept by reference, so the
     * caller and every holder share the same selectedOptions.
     */
    public PropertyOptionAdapter(Context context, ArrayList<OptionItem> amenities, List<String> selectedOptions) {
        this.context = context;
        this.optionItems = amenities;
        this.selectedOptions = selectedOptions;
    }

    public void setOptionSelectionListener(OptionSelectionChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.option_item_layout, parent, false);
        return new PropertyOptionViewHolder(view, listener, selectedOptions);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PropertyOptionViewHolder) holder).onBind(position, optionItems.get(position));
    }

    @Override
    public int getItemCount() {
        return optionItems.size();
    }

    public interface OptionSelectionChangeListener {
        /**
         * Receives the toggled option, whether it is now selected, and its row position.
         */
        void onOptionSelectionChangeListener(OptionItem optionItem, boolean isSelect, int position);
    }
}
