/*
 * Shows one currency per row with its code, its symbol and a radio button. The button is checked
 * when the currency code matches, ignoring case, the selected code passed in at construction. The
 * row and the radio button both carry the Currency as their tag and share one click handler, so a
 * tap on either reports the same object to the item listener.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Currency;
import com.privovia.util.RecyclerItemClickListener;

public class CurrencyViewHolder extends BaseViewHolder implements View.OnClickListener{

    TextView mCurrencyCodeTextView;
    TextView mCurrencySymbolTextView;
    RadioButton mSelectCurrencyRadioButton;
    RecyclerItemClickListener mItemClickListener;
    /**
     * Final for the holder's life, so every bind compares against this value and not against later
     * selections.
     */
    private final String mSelectedCurrency;

    public CurrencyViewHolder(View view, String mSelectedCurrency, RecyclerItemClickListener recyclerItemClickListener) {

        super(view);
        this.mSelectedCurrency = mSelectedCurrency;
        this.mItemClickListener = recyclerItemClickListener;

        mCurrencyCodeTextView = (TextView) view.findViewById(R.id.currency_code_tv);
        mCurrencySymbolTextView = (TextView) view.findViewById(R.id.currency_symbol_tv);
        mSelectCurrencyRadioButton = (RadioButton) view.findViewById(R.id.currency_rd_btn);

        view.setOnClickListener(this);

        mSelectCurrencyRadioButton.setOnClickListener(this);
    }

    @Override
    public void onBind (int position,Object object) {

        Currency currency = (Currency) object;
        mCurrencyCodeTextView.setText(currency.getCurrencyCode());
        mCurrencySymbolTextView.setText(currency.getCurrencySymbol());
        itemView.setTag(object);

        // Must be non-null because equalsIgnoreCase is called on it; for example, "usd" matches
        // "USD".
        mSelectCurrencyRadioButton.setChecked(mSelectedCurrency.equalsIgnoreCase(currency.getCurrencyCode()));

        mSelectCurrencyRadioButton.setTag(object);
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClickListener(view.getTag());
        }
    }
}
