/*
 * Shows a list of CategoryData rows, each a title and a check box, and keeps each row's checked
 * flag in step with its box. Binding first sets the box from the item's flag with no listener
 * attached. It then attaches a listener that flips the flag and reports the item and its new state
 * to the CategorySelectionChangeListener given at construction. Tapping the title flips the box,
 * so it takes the same path. The list is kept by reference, not copied, so whoever changes it must
 * notify the adapter.
 */
package com.privovia.experience.adapter.dialogue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.experience.datamodel.experience_list.dialogue.CategoryData;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CheckBoxViewHolder> {

    private List<CategoryData> categoryDataList;
    private CategorySelectionChangeListener listener;

    public CategoryAdapter(CategorySelectionChangeListener listener, List<CategoryData> categoryDataList) {
        this.categoryDataList = categoryDataList;
        this.listener = listener;
    }

    /**
     * The viewType argument is ignored, so every row inflates the same layout even though
     * getItemViewType gives each position its own type.
     */
    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.experience_dialog_category, parent, false);
        return new CheckBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckBoxViewHolder holder, int position) {
        final CategoryData categoryData = categoryDataList.get(position);

        holder.title.setText(categoryData.getCategoryTitle());
        // A title tap inverts the box. setChecked then fires the change listener attached below,
        // so the flag is updated and the listener notified just as for a tap on the box itself.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.check_box.isChecked())
                    holder.check_box.setChecked(false);
                else
                    holder.check_box.setChecked(true);

            }
        });
        // Detaching first stops the next setChecked from firing a listener left by an earlier
        // bind. That listener would flip another item's flag and report a change the user never
        // made.
        holder.check_box.setOnCheckedChangeListener(null);
        holder.check_box.setChecked(categoryData.isCategoryIsChecked());
        // The tag carries the bound item, so the listener reports whichever item the box was last
        // bound to.
        holder.check_box.setTag(categoryData);

        holder.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the stored flag instead of copying isChecked. The two stay equal as long
                // as the flag changes only here or is followed by a rebind. Example: the flag is
                // false and the user checks the box, so isChecked is true, the flag becomes true
                // and the listener gets (item, true).
                if (categoryData.isCategoryIsChecked())
                    categoryData.setCategoryIsChecked(false);
                else
                    categoryData.setCategoryIsChecked(true);
                listener.onCategorySelectionChangeListener((CategoryData) buttonView.getTag(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryDataList.size();
    }

    // One view type per position, so holders are not shared between items
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Called once for each check change, with the row's item (its flag already flipped) and the
     * box's new state.
     */
    public interface CategorySelectionChangeListener {
         void onCategorySelectionChangeListener(CategoryData data, boolean isChecked);
    }

    /**
     * Looks up the title and box once per inflated row, so binding does no view searches.
     */
    class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CheckBox check_box;

        CheckBoxViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_exp_dialog_category_title);
            check_box = itemView.findViewById(R.id.cb_exp_dialog_category);
        }
    }
}
