/*
 * Check box row for one OptionItem in a grouped option list. The holder shares the adapter's list
 * of selected ids, so onBind can tick each box whose id matches an entry once both are trimmed. A
 * user toggle reports the item, its new checked state and a group index taken from an ancestor
 * layout's Integer tag, so the listener can update the selection.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.OptionItem;
import com.privovia.property.adapter.PropertyOptionAdapter;

import java.util.ArrayList;
import java.util.List;

public class PropertyOptionViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {


    private final PropertyOptionAdapter.OptionSelectionChangeListener listener;
    /**
     * The constructor always replaces this with the caller's list, which may be null.
     */
    private List<String> selectedOptions = new ArrayList<>();
    private CheckBox optionCheckBox;

    public PropertyOptionViewHolder(View itemView, PropertyOptionAdapter.OptionSelectionChangeListener listener, List<String> selectedOptions) {
        super(itemView);
        this.listener = listener;
        this.selectedOptions = selectedOptions;
        optionCheckBox = itemView.findViewById(R.id.option_check_box);
    }

    @Override
    public void onBind(int position, Object object) {
        OptionItem item = (OptionItem) object;
        optionCheckBox.setText(item.getItemName().trim());
        // The tag carries the item to onCheckedChanged, which sends it to the listener.
        optionCheckBox.setTag(item);
        String itemId = item.getItemId();

        // Ids are compared after trimming. A null list counts as no selection.
        optionCheckBox.setOnCheckedChangeListener(null);
        optionCheckBox.setChecked((selectedOptions != null) && hasOption(itemId));
        // The listener is detached while setChecked runs, so the preset state does not
        // fire a selection callback.
        optionCheckBox.setOnCheckedChangeListener(this);
    }

    private boolean hasOption(String itemId) {
        for (int i = 0; i < selectedOptions.size(); i++) {
            // Both sides are trimmed, so a stored " 12" matches an item id of "12 ".
            if (selectedOptions.get(i).trim().equals(itemId.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            // The layout three levels above the check box carries the group's tag
            LinearLayout parentLayout = (LinearLayout) buttonView.getParent().getParent().getParent();
            listener.onOptionSelectionChangeListener((OptionItem) buttonView.getTag(), isChecked,
                    (Integer) parentLayout.getTag());
        }

    }
}
