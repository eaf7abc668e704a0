/*
 * Lists Currency entries in a RecyclerView with one CurrencyViewHolder per row. The selected
 * currency code and click listener given to the constructor are passed into every holder as it is
 * created, and binding gives the holder its position and the Currency at that index.
 */
package com.privovia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Currency;
import com.privovia.util.RecyclerItemClickListener;
import com.privovia.viewholder.CurrencyViewHolder;

import java.util.List;

public class CurrencyListAdapter extends RecyclerView.Adapter{

    private final Context mContext;
    /**
     * Stored by reference; getItemCount and onBindViewHolder read it each time they run.
     */
    private final List<Currency> mCurrencies;
    private String mSelectedCurrencyCode;
    private RecyclerItemClickListener mListener;

    public CurrencyListAdapter(Context context,List<Currency> currencies, String selectedCurrencyCode,RecyclerItemClickListener recyclerItemClickListener) {
        mContext = context;
        mCurrencies = currencies;
        mSelectedCurrencyCode = selectedCurrencyCode;
        mListener =recyclerItemClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView,int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.currency_list_item, parentView, false);
        return new CurrencyViewHolder(itemView, mSelectedCurrencyCode,mListener);
    }

    /**
     * The unchecked cast holds because onCreateViewHolder only creates CurrencyViewHolder, and
     * getItemCount keeps position within the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((CurrencyViewHolder) viewHolder).onBind(position, mCurrencies.get(position));
    }

    @Override
    public int getItemCount() {
        return mCurrencies.size();
    }
}
