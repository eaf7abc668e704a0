/*
 * Lets the user pick a country of residence and save it. bindValue takes the country list and
 * current country id from an AccountImpl.Setting and shows the matching name. A tap on the country
 * text opens CountryListFragment as a dialog over that list, and a pick comes back through
 * onCountryClicked, which stores the chosen Country as the text view's tag. The save button reads
 * that tag and passes its id to the settings listener. Because the tag is set only by a pick,
 * saving without picking in this view shows an error snackbar even when the account already has a
 * country.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.account.adapter.CountryAdapter;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Account;
import com.privovia.datamodel.AccountImpl;
import com.privovia.datamodel.Country;
import com.privovia.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, CountryAdapter.CountryClickedListener {
    Button saveSelectedCountryButton;
    TextView countryTextView;
    /**
     * Starts empty, so opening the picker before bindValue runs shows an empty list.
     */
    List<Country> countryList = new ArrayList<>();
    /**
     * Kept so onCountryClicked can dismiss the same dialog that the country tap opened.
     */
    DialogFragment fragment;
    private SettingsInterface settingsInterface;

    public static Fragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        return rootView;

    }

    public void setCountryInterface(SettingsInterface settingsInterface) {
        this.settingsInterface = settingsInterface;
    }


    /**
     * Needs onViewCreated to have run, because it writes to countryTextView.
     */
    public void bindValue(Account account) {
        AccountImpl.Setting setting = (AccountImpl.Setting) account;
        countryList = setting.getCountryList();

        countryTextView.setText(getCountryNameById(setting.getCountryId(), countryList));


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saveSelectedCountryButton = (Button) view.findViewById(R.id.save_country_btn);
        countryTextView = (TextView) view.findViewById(R.id.country_tv);
        countryTextView.setOnClickListener(this);
        saveSelectedCountryButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.save_country_btn: {
                // Without a listener the save tap is ignored silently.
                if (settingsInterface != null) {
                    Country country = (Country) countryTextView.getTag();
                    // The tag stays null until the user picks a country from the dialog.
                    if (country != null) {
                        settingsInterface.onCountryUpdated(country.getId());
                    } else {
                        UIUtil.showLongSnackBar(getActivity(), getString(R.string.error_select_country));
                    }
                }
            }
            // The break keeps a save tap from falling through into the dialog-opening case.
            break;
            // The pick listener is attached before show so the selection is delivered back to this
            // fragment.
            case R.id.country_tv: {
                fragment = CountryListFragment.newInstance(countryList);
                ((CountryListFragment) fragment).setCountryItemOnclickListener(this);
                fragment.show(getChildFragmentManager(), "country");
            }
        }

    }


    @Override
    public void onCountryClicked(Country country) {
        // Dismisses the dialog opened in onClick; if no dialog was opened this way, the field is
        // null and the call fails.
        fragment.dismiss();
        countryTextView.setText(country.getCountryName());
        countryTextView.setTag(country);


    }

    /**
     * Linear search by id; for example, id 7 with no country of id 7 in the list returns the
     * "select country of residence" prompt instead of a name.
     */
    private String getCountryNameById(int id, List<Country> countries) {
        for (Country country : countries) {
            if (country.getId() == id) {
                return country.getCountryName();
            }

        }
        return getString(R.string.select_country_of_residence);
    }

    interface SettingsInterface {
        /**
         * Receives Country.getId() of the picked country.
         */
        void onCountryUpdated(int id);
    }
}
