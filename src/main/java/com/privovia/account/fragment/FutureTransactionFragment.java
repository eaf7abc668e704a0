/*
 * Shows upcoming transactions in a RecyclerView, or a no-data message when the list is empty.
 * newInstance puts the list into the fragment arguments as a Serializable. onViewCreated looks up
 * the list and message views, reads the list back and hands it to setFutureTransactionList.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.account.adapter.FutureTransactionAdapter;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.FutureTransaction;

import java.io.Serializable;
import java.util.List;

public class FutureTransactionFragment extends BaseFragment {
    /**
     * This argument key links newInstance, which writes the list, to onViewCreated, which reads
     * it.
     */
    private static final String FUTURE_TRANSACTION_LIST = "transactionList";
    RecyclerView futureListView;
    TextView noDateTextView;

    public static Fragment newInstance(List<FutureTransaction> futureTransactions) {
        Fragment futureTransactionFragment = new FutureTransactionFragment();
        Bundle args = new Bundle();
        // The list is cast to Serializable, so the caller's List implementation has to be
        // serializable or this cast fails.
        args.putSerializable(FUTURE_TRANSACTION_LIST, (Serializable) futureTransactions);
        futureTransactionFragment.setArguments(args);
        return futureTransactionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        futureListView = (RecyclerView) view.findViewById(R.id.list);
        noDateTextView = (TextView) view.findViewById(R.id.no_data_tv);
        // The unchecked cast relies on the argument having been written by newInstance as a list
        // of FutureTransaction.
        setFutureTransactionList((List<FutureTransaction>) getArguments().getSerializable(FUTURE_TRANSACTION_LIST));
    }

    /**
     * The list must not be null, and the views must already be set by onViewCreated. When it is
     * empty, the RecyclerView is hidden and the no-future text is shown. Otherwise the list is
     * shown through a fresh adapter and the message is hidden.
     */
    public void setFutureTransactionList(List<FutureTransaction> futureTransactionList) {
        if (futureTransactionList.size() == 0) {
            futureListView.setVisibility(View.GONE);
            noDateTextView.setVisibility(View.VISIBLE);
            noDateTextView.setText(R.string.no_future_trans);
        } else {
            futureListView.setVisibility(View.VISIBLE);
            noDateTextView.setVisibility(View.GONE);
            FutureTransactionAdapter adapter = new FutureTransactionAdapter(getActivity(), futureTransactionList);
            futureListView.setAdapter(adapter);
        }
    }
}
