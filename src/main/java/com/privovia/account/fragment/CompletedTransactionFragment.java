/*
 * Shows completed transactions in a RecyclerView, or a no-data message when there are none. The
 * list is handed in through newInstance and kept as a serializable fragment argument.
 * onViewCreated reads it back and passes it to setCompletedList once both views have been looked
 * up.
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
import com.privovia.account.adapter.CompletedTransactionAdapter;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.CompletedTransaction;

import java.io.Serializable;
import java.util.List;

public class CompletedTransactionFragment extends BaseFragment {

    /**
     * newInstance stores the list under this argument key and onViewCreated reads it back under
     * the same key.
     */
    private static final String COMPLETED_LIST = "completed_list";
    RecyclerView completedListView;
    TextView noDataTextView;

    public static Fragment newInstance(List<CompletedTransaction> completedTransactionList) {
        Fragment completedTransactionFragment = new CompletedTransactionFragment();
        Bundle args = new Bundle();
        // The cast to Serializable means the caller must pass a List implementation that is
        // serializable, or the cast throws.
        args.putSerializable(COMPLETED_LIST, (Serializable) completedTransactionList);
        completedTransactionFragment.setArguments(args);
        return completedTransactionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        completedListView = (RecyclerView) view.findViewById(R.id.list);
        noDataTextView = (TextView) view.findViewById(R.id.no_data_tv);
        // The argument is cast back to a List of CompletedTransaction with no check, so it relies
        // on newInstance having been the only writer of this key.
        setCompletedList((List<CompletedTransaction>) getArguments().getSerializable((COMPLETED_LIST)));
    }

    /**
     * Needs a non-null list and the views found in onViewCreated. An empty list hides the
     * RecyclerView and shows the no-completed text; otherwise the reverse happens, and each call
     * attaches a new adapter.
     */
    public void setCompletedList(List<CompletedTransaction> completedList) {
        if (completedList.size() == 0) {
            completedListView.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
            noDataTextView.setText(R.string.no_completed_trans);
        } else {
            completedListView.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
            CompletedTransactionAdapter adapter = new CompletedTransactionAdapter(getActivity(), completedList);
            completedListView.setAdapter(adapter);
        }
    }
}
