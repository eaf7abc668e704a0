/*
 * Spinner adapter that shows each OptionItem by its item name, reading from the list given at
 * construction instead of the base adapter's own storage.
 */
package com.privovia.rentyourspace.step6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.datamodel.OptionItem;

import java.util.List;

public class SpinnerOptionItemAdapter extends ArrayAdapter<OptionItem> {
    private final List<OptionItem> mOptionItems;
    private final Context context;

    public SpinnerOptionItemAdapter(Context context, int resource, List<OptionItem> objects) {
        // The base adapter gets no objects, so the count and the items come only from
        // mOptionItems, whose size sets the spinner's length.
        super(context, resource);
        this.context = context;
        mOptionItems = objects;
    }

    @Override
    public int getCount() {
        return mOptionItems.size();
    }

    @Override
    public OptionItem getItem(int position) {
        return mOptionItems.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionItem item = mOptionItems.get(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused; the row's text is
        // the item name.
        convertView = inflater.inflate(R.layout.textview_layout, parent, false);
        TextView textView = (TextView) convertView.findViewById(R.id.textview);
        textView.setText(item.getItemName());

        return convertView;
    }

}
