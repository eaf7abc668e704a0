/*
 * Shows a dialog listing the currencies handed to newInstance, with the app's saved currency code
 * passed to the adapter as the selected one. The list travels through the fragment arguments as a
 * Serializable and is read back once the view exists. A tap on an item dismisses the dialog and
 * hands the clicked object, as a Currency, to the host activity through CurrencySelectionListener.
 */
package com.privovia.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Currency;
import com.privovia.home.adapter.CurrencyListAdapter;
import com.privovia.util.AppPreference;
import com.privovia.util.RecyclerItemClickListener;

import java.io.Serializable;
import java.util.List;

public class CurrencyListDialogFragment extends DialogFragment implements RecyclerItemClickListener {


    /**
     * Argument key shared by newInstance, which writes the list, and onViewCreated, which reads it
     * back.
     */
    private static final String CURRENCY_LIST = "currencies";


    RecyclerView recyclerView;
    CurrencyListAdapter listAdapter;

    public static DialogFragment newInstance(List<Currency> currencies) {
        Bundle args = new Bundle();

        // The cast needs the given list to be a Serializable implementation such as ArrayList; any
        // other List fails here with a ClassCastException.
        args.putSerializable(CURRENCY_LIST, (Serializable) currencies);
        DialogFragment fragment = new CurrencyListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list);
        // getArguments() holds this list only when the fragment was built through newInstance.
        List<Currency> currencies = (List<Currency>) getArguments().getSerializable(CURRENCY_LIST);
        // The currency code currently saved in app preferences, so the adapter can tell which
        // entry is the active one.
        String selectedCurrencyCode = AppPreference.getAppCurrency(getActivity());
        listAdapter = new CurrencyListAdapter(getActivity(), currencies, selectedCurrencyCode, this);
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    public void onItemClickListener(Object object) {
        // The dialog is dismissed before the activity is told, so the listener runs with the
        // dialog already closing.
        dismiss();
        CurrencySelectionListener listener = (CurrencySelectionListener) getActivity();
        if (listener instanceof CurrencySelectionListener) {
            listener.onCurrencySelectedListener((Currency) object);

        }
    }

    /**
     * Implemented by the host activity to receive the currency picked in this dialog.
     */
    public interface CurrencySelectionListener {
        void onCurrencySelectedListener(Currency currency);
    }
}
