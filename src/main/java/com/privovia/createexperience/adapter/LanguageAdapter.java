/*
 * Lists the language options of CreateExperience in a RecyclerView, one experience_dialog_category
 * row per entry. The same listener and SelectedItem list are handed to every
 * LanguageOptionViewHolder when it is created, so all rows share one selection list. Toggles are
 * reported back with the language and its new enabled state. Rows are bound by position from the
 * list given to the constructor.
 */
package com.privovia.createexperience.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.viewholder.LanguageOptionViewHolder;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OptionSelectionChangeListener listener;
    private List<CreateExperience.LanguageFields> LanguageDataList;
    /**
     * Every view holder gets this same list instance rather than a copy per row.
     */
    private List<String> SelectedItem;

    public interface OptionSelectionChangeListener {
        void onOptionSelectionChangeListener(CreateExperience.LanguageFields languageFields, boolean isEnable);
    }

    public LanguageAdapter(OptionSelectionChangeListener listener, List<CreateExperience.LanguageFields> LanguageDataList, List<String> SelectedItem) {
        this.listener = listener;
        this.LanguageDataList = LanguageDataList;
        this.SelectedItem = SelectedItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.experience_dialog_category, parent, false);
        RecyclerView.ViewHolder mainHolder = new LanguageOptionViewHolder(view, listener, SelectedItem);
        return mainHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unconditional because onCreateViewHolder only creates
        // LanguageOptionViewHolder, so every holder here is one.
        LanguageOptionViewHolder viewHolder = (LanguageOptionViewHolder) holder;
        CreateExperience.LanguageFields languageFields = LanguageDataList.get(position);
        viewHolder.onBind(position, languageFields);
    }

    @Override
    public int getItemCount() {
        return LanguageDataList.size();
    }
}
