/*
 * Shows completed and future transactions as two tabs. onViewCreated only finds the tab strip and
 * view pager. bindValue reads both lists from an AccountImpl.Transaction, builds a fresh adapter
 * with one child fragment per list, attaches it, and links the tabs to the pager. bindValue
 * therefore needs onViewCreated to have run first, since it dereferences viewPager and tabLayout.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.account.adapter.TransactionAdapter;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Account;
import com.privovia.datamodel.AccountImpl;
import com.privovia.datamodel.CompletedTransaction;
import com.privovia.datamodel.FutureTransaction;

import java.util.List;

public class TransactionFragment extends BaseFragment {
    TransactionAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static Fragment newInstance() {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tranaction_history, container, false);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

    }

    public void bindValue(Account account) {
        // On a repeated bind, clears the pages from the previous adapter before the new one is
        // attached.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            viewPager.removeAllViews();
        }

        AccountImpl.Transaction transaction = (AccountImpl.Transaction) account;
        List<CompletedTransaction> completedTransactionArrayList = transaction.getCompletedTransactions();
        List<FutureTransaction> futureTransactionArrayList = transaction.getFutureTransactions();

        // A new adapter is built on every bind, using the child fragment manager so the pages
        // belong to this fragment.
        adapter = new TransactionAdapter(getChildFragmentManager());
        // The order of addFragment fixes the tab order: completed transactions first, future
        // transactions second.
        adapter.addFragment(getString(R.string.completed_transaction), CompletedTransactionFragment.newInstance(completedTransactionArrayList));
        adapter.addFragment(getString(R.string.future_transaction), FutureTransactionFragment.newInstance(futureTransactionArrayList));
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both page fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The tab titles come from the strings passed to addFragment.
        tabLayout.setupWithViewPager(viewPager);
    }
}
