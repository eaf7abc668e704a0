/*
 * Shows a list of TypeData rows, each a title, a subtitle and a check box, and keeps each item's
 * checked flag in step with its box. Binding sets the box from the item's flag while no listener
 * is attached. It then attaches a listener that flips the flag and passes the item and new state
 * to the TypeSelectionChangeListener given at construction. Only the box reacts to taps; the texts
 * have no click handling. The list is kept by reference, so outside changes need an adapter
 * notification.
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
import com.privovia.experience.datamodel.experience_list.dialogue.TypeData;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.CheckBoxViewHolder> {

    private List<TypeData> typeDataList;
    private TypeSelectionChangeListener listener;

    public TypeAdapter(TypeSelectionChangeListener listener, List<TypeData> typeDataList) {
        this.typeDataList = typeDataList;
        this.listener = listener;
    }

    /**
     * The viewType argument is ignored, so each per-position type still inflates the same row
     * layout.
     */
    @Override
    public CheckBoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.experience_dialog_type, parent, false);
        return new CheckBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckBoxViewHolder holder, int position) {
        final TypeData typeData = typeDataList.get(position);

        holder.title.setText(typeData.getTypeTitle());
        holder.sub_title.setText(typeData.getTypeSubTitle());
        // Clearing the old listener keeps the setChecked below from firing a handler from an
        // earlier bind, which would flip that other item's flag and report a false change.
        holder.check_box.setOnCheckedChangeListener(null);
        holder.check_box.setChecked(typeData.isTypeIsChecked());
        // The listener reads the item back from this tag, so it reports the item this box was last
        // bound to.
        holder.check_box.setTag(typeData);
        holder.check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Flips the stored flag rather than copying isChecked; they agree while the flag
                // changes only here or is followed by a rebind. Example: the flag is true and the
                // user unchecks, so isChecked is false, the flag becomes false and the listener
                // gets (item, false).
                if (typeData.isTypeIsChecked())
                    typeData.setTypeIsChecked(false);
                else
                    typeData.setTypeIsChecked(true);
                listener.onTypeSelectionChangeListener((TypeData) buttonView.getTag(), isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeDataList.size();
    }

    // One view type per position, so holders are not shared between items
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives each check change with the item (flag already flipped) and the box's new state.
     */
    public interface TypeSelectionChangeListener {
         void onTypeSelectionChangeListener(TypeData data, boolean isChecked);
    }

    /**
     * Finds the two texts and the box once per inflated row, so binding does no view lookups.
     */
    class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        TextView title, sub_title;
        CheckBox check_box;

        CheckBoxViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_exp_dialog_type_title);
            sub_title = itemView.findViewById(R.id.tv_exp_dialog_type_sub_title);
            check_box = itemView.findViewById(R.id.cb_exp_dialog_type);
        }
    }
}
