package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.account.adapter.AccountsMenuAdapter;
import com.privovia.account.mvp.AccountContractor;
import com.privovia.account.mvp.AccountPresenter;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.Account;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.List;

/**
 * Fragment for the entire account.
 * It contains Tabs.
 */
public class AccountFragment extends BaseFragment implements AccountContractor.View, ViewPager.OnPageChangeListener, PayoutPreferenceFragment.PayoutPreferenceInterface, PrivacyFragment.PrivacyInterface,
        NotificationFragment.NotificationInterface, SettingsFragment.SettingsInterface {
    /**
     * These constants index into accountsList in loadValueIntoFragment and into the adapter in
     * setInterface. The tab order is set separately by the addFragment calls in onViewCreated.
     */
    private static final int NOTIFICATION = 0;
    private static final int PAYOUT_PREFERENCE = 1;
    private static final int TRANSACTION_HISTORY = 2;
    private static final int PRIVACY = 3;
    private static final int SECURITY = 4;
    private static final int SETTINGS = 5;
    AccountsMenuAdapter adapter;
    CustomProgressBar progressBar;
    private ViewPager viewPager;

    private List<Account> accountsList;

    AccountPresenter presenter;

    private TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created once per fragment instance in onCreate, so it already exists
        // when onViewCreated calls it, including after the view is recreated.
        presenter = new AccountPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        progressBar = new CustomProgressBar(getActivity());
        // The child fragment manager is used because the pages are nested fragments owned by this
        // fragment, not by the activity.
        adapter = new AccountsMenuAdapter(getChildFragmentManager());
        // The order of these calls fixes the page positions: 0 payout, 1 transaction history, 2
        // security, 3 residence settings.
        adapter.addFragment(getString(R.string.payout_preferences), PayoutPreferenceFragment.newInstance());
        adapter.addFragment(getString(R.string.transaction_history), TransactionFragment.newInstance());
        adapter.addFragment(getString(R.string.security), SecurityFragment.newInstance());
        adapter.addFragment(getString(R.string.residence), SettingsFragment.newInstance());
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays attached and switching tabs never
        // destroys a page's views.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);

        String userId = AppPreference.getString(getActivity(), "userid");
        // The result arrives later through onAccountDetailsLoaded. No page is bound before then.
        presenter.onAccountViewCreated(userId);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This must run after the adapter is filled, because it looks fragments up by adapter
        // position, and after the pager has restored its pages, so that a recreated screen sets
        // the interface on the pages it shows.
        setInterface();
    }

    /**
     * sets the interface for the fragment.
     * This will set the interface for all the fragment that have to communicate with {@link AccountPresenter}.
     */
    private void setInterface() {
        //Set notification interface
        Fragment notificationFragment = getFragmentByIndex(NOTIFICATION);
        // Each lookup is guarded by an instanceof check, so a position that holds another fragment
        // type is skipped and that page gets no callback.
        if (notificationFragment != null && notificationFragment instanceof NotificationFragment) {
            ((NotificationFragment) notificationFragment).setNotificationInterface(this);
        }

        //Set Payout Preference interface
        Fragment payoutFragment = getFragmentByIndex(0);
        if (payoutFragment != null && payoutFragment instanceof PayoutPreferenceFragment) {
            ((PayoutPreferenceFragment) payoutFragment).setPayoutPreferenceInterface(this);
        }

        //Set Privacy interface
        Fragment privacyFragment = getFragmentByIndex(TRANSACTION_HISTORY);
        if (payoutFragment != null && privacyFragment instanceof PrivacyFragment) {
            ((PrivacyFragment) privacyFragment).setPrivacyInterface(this);
        }

        //Set Settings interface
        Fragment settingsFragment = getFragmentByIndex(PRIVACY);
        if (settingsFragment != null && settingsFragment instanceof SettingsFragment) {
            ((SettingsFragment) settingsFragment).setCountryInterface(this);
        }
    }

    /**
     * Binds account data to the page at this position only. Every branch except the notification
     * one picks its list element by a fixed constant, not by position.
     */
    private void loadValueIntoFragment(int position) {
        // Nothing is bound before onAccountDetailsLoaded has run, or when the presenter returned
        // an empty list.
        if (accountsList == null || accountsList.size() == 0) {
            return;
        }

        // This is to get the appropriate fragment from the viewPager.
        Fragment fragment = getFragmentByIndex(position);

        // This will check if that fragment is in the current view.
        if (fragment != null && fragment.isVisible()) {
            // Load value only to that fragment which is on the current page.
            if (fragment instanceof NotificationFragment) {
                // This is a notification Fragment
                ((NotificationFragment) fragment).bindValue(accountsList.get(position));
            } else if (fragment instanceof PayoutPreferenceFragment) {
                // This is a Payout Preference fragment.
                ((PayoutPreferenceFragment) fragment).bindValue(accountsList.get(PAYOUT_PREFERENCE));
            } else if (fragment instanceof PrivacyFragment) {
                ((PrivacyFragment) fragment).bindValue(accountsList.get(PRIVACY));
            } else if (fragment instanceof SettingsFragment) {
                ((SettingsFragment) fragment).bindValue(accountsList.get(SETTINGS));
            } else if (fragment instanceof TransactionFragment) {
                ((TransactionFragment) fragment).bindValue(accountsList.get(TRANSACTION_HISTORY));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //ViewPager Page change callback listener
    @Override
    public void onPageSelected(int position) {
        //position number starts from 0.
        loadValueIntoFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The list is kept so that later page changes can bind from it without another load.
     */
    @Override
    public void onAccountDetailsLoaded(List<Account> accountList) {
        this.accountsList = accountList;
        // onPageSelected does not fire for the page already showing, so that page is bound here
        // directly.
        loadValueIntoFragment(viewPager.getCurrentItem());
    }

    @Override
    public void showProgressBar() {
        // Show loading.
        progressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        // Hide loading.
        progressBar.dismissProgress();
    }

    @Override
    public void showError(String msg) {
        showErrorMessage(msg);
    }

    /**
     * Gets the child fragment at the given position.
     *
     * @param position position of the fragment.
     * @return The Fragment.
     */
    public Fragment getFragmentByIndex(int position) {
        adapter.startUpdate(viewPager);
        Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, position);
        adapter.finishUpdate(viewPager);
        return fragment;
    }

    @Override
    public void onPayoutPreferenceSubmit(String accountName, String accountNumber,
                                         String bankName, String payPalEmail) {
        // The user id is read from preferences on every submit rather than cached in a field.
        String userId = AppPreference.getString(getActivity(), "userid");
        presenter.onPayoutPreferenceSubmit(userId, accountName, accountNumber,
                bankName, payPalEmail);
    }

    @Override
    public void onPrivacyUpdate(boolean isMessageShow, boolean isFacebookImpShow) {
        String userId = AppPreference.getString(getActivity(), "userid");
        presenter.onPrivacyUpdated(userId, isMessageShow, isFacebookImpShow);
    }

    @Override
    public void onReservationSettingsUpdated(String reservationRequest, String emailNotifications) {
        String userId = AppPreference.getString(getActivity(), "userid");
        presenter.onNotificationSettingsUpdates(userId, reservationRequest, emailNotifications);
    }

    @Override
    public void onCountryUpdated(int countryId) {
        String userId = AppPreference.getString(getActivity(), "userid");
        presenter.onCountrySavePressed(userId, countryId);
    }

    @Override
    public void onSuccess() {
        UIUtil.showShortSnackBar(getActivity(), getString(R.string.account_info_success));
    }
}
