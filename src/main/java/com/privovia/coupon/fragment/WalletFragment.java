/*
 * Shows a user's wallet totals: the overall amount, the amount used and the balance, each prefixed
 * by the currency. onCreateView finds the three text views, creates the presenter and a progress
 * indicator, then starts the fetch for the user id in its arguments. The presenter shows and hides
 * progress through showProgressBar and hideProgressBar, then ends in either loadWalletDetails or
 * showError.
 */
package com.privovia.coupon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.coupon.mvp.WalletFragmentContractor;
import com.privovia.coupon.mvp.WalletFragmentPresenter;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.UserWallet;
import com.privovia.util.UIUtil;

import java.util.List;

public class WalletFragment extends BaseFragment implements WalletFragmentContractor.View {

    TextView totalWalletAmountTxt, balanceWalletTxt, usedFromWalletTxt;
    CustomProgressBar progressBar;
    WalletFragmentPresenter mPresenter;
    /**
     * Hold the values last read in loadWalletDetails and keep them between loads on the same
     * instance.
     */
    String totalWalletAmount, usedFromWallet, balanceWallet;
    private static final String USER_ID = "user_id";


    public static Fragment newInstance(String userId) {
        Fragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_fragment, container, false);
        totalWalletAmountTxt = (TextView) view.findViewById(R.id.total_wallet_txt);
        usedFromWalletTxt = (TextView) view.findViewById(R.id.used_from_wallet_txt);
        balanceWalletTxt = (TextView) view.findViewById(R.id.balance_wallet_txt);
        mPresenter = new WalletFragmentPresenter(this);
        progressBar = new CustomProgressBar(getActivity());
        // Missing arguments are tolerated here: the user id then reaches the presenter as null.
        String userId = null;
        if (getArguments() != null) {
            userId = getArguments().getString(USER_ID);
        }
        mPresenter.onViewCreated(userId);
        return view;
    }

    @Override
    public void loadWalletDetails(List<UserWallet> walletList) {
        String currency = null;
        for (int i = 0; i < walletList.size(); i++) {
            totalWalletAmount = walletList.get(i).getTotalWalletAmount();
            usedFromWallet = walletList.get(i).getUsedFromWallet();
            balanceWallet = walletList.get(i).getBalanceFromWallet();
            currency = walletList.get(i).getUserCurrency();
        }
        // Each label is the currency, a space, then the amount string as received, with no number
        // formatting.
        totalWalletAmountTxt.setText(String.format("%s %s", currency, totalWalletAmount));
        usedFromWalletTxt.setText(String.format("%s %s", currency, usedFromWallet));
        balanceWalletTxt.setText(String.format("%s %s", currency, balanceWallet));

    }

    @Override
    public void showProgressBar() {
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        progressBar.dismissProgress();
    }

    @Override
    public void showError(String errorMessage) {
        UIUtil.showLongSnackBar(getActivity(), errorMessage);
    }
}
