/*
 * Shows one language as a labelled checkbox and reports check changes to the adapter's listener.
 * onBind sets the label, stores the LanguageFields on the checkbox tag, and checks the box when
 * that language's code appears in the selectedOptions list. onCheckedChanged reads the tag to tell
 * the listener which language changed.
 */
package com.privovia.createexperience.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.createexperience.adapter.LanguageAdapter;
import com.privovia.createexperience.datamodel.CreateExperience;

import java.util.ArrayList;
import java.util.List;

public class LanguageOptionViewHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {

    private TextView optionTextView;
    private CheckBox optionCheckBox;
    private final LanguageAdapter.OptionSelectionChangeListener listener;
    /**
     * Replaced by the constructor argument, which may be null. The list is read on each bind, so
     * changes made to it show up when a row is rebound.
     */
    private List<String> selectedOptions = new ArrayList<>();

    public LanguageOptionViewHolder(View itemView, LanguageAdapter.OptionSelectionChangeListener listener, List<String> selectedOption) {
        super(itemView);
        this.listener = listener;
        this.selectedOptions = selectedOption;
        optionTextView = itemView.findViewById(R.id.tv_exp_dialog_category_title);
        optionCheckBox = itemView.findViewById(R.id.cb_exp_dialog_category);
    }

    @Override
    public void onBind(int position, Object object) {

        CreateExperience.LanguageFields field = (CreateExperience.LanguageFields) object;
        // The listener and tag are set before setChecked, so a check change made during binding
        // also reaches the listener, carrying this row's field.
        optionCheckBox.setOnCheckedChangeListener(this);
        optionTextView.setText(field.getLanguageName().trim());
        optionCheckBox.setTag(field);

        String id = field.getLanguageId();
        if (selectedOptions != null) {
            optionCheckBox.setChecked(hasOption(id));
        } else {
            optionCheckBox.setChecked(false);
        }
    }

    /**
     * Linear scan comparing trimmed strings on both sides, so a stored " fr " matches the id "fr".
     */
    private boolean hasOption(String id) {
        for (int i = 0; i < selectedOptions.size(); i++) {
            if (selectedOptions.get(i).trim().equals(id.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onOptionSelectionChangeListener((CreateExperience.LanguageFields) buttonView.getTag(), isChecked);
        }
    }
}
