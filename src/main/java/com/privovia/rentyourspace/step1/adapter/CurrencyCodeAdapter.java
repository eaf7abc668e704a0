/*
 * Backs an AdapterView with a list of currencies, showing each one's currency code in a TextView.
 * getView inflates a fresh row on every call and does not reuse convertView. The root of the
 * inflated layout must itself be a TextView for the cast to succeed.
 */
package com.privovia.rentyourspace.step1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.datamodel.Currency;

import java.util.ArrayList;

public class CurrencyCodeAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<Currency> mCurrencies;

    public CurrencyCodeAdapter(Context context, ArrayList<Currency> currencies) {
        this.mContext = context;
        this.mCurrencies = currencies;
    }

    @Override
    public int getCount() {
        return mCurrencies.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position yields a null item and id 0, so a selection must be mapped back by
        // position to the caller's own currency list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.textview_layout, parent, false);
        TextView textView = (TextView) view;
        textView.setText(mCurrencies.get(position).getCurrencyCode());
        return view;
    }
}
