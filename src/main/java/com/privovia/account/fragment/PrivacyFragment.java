/*
 * Shows two privacy checkboxes and reports both of their states to a listener whenever either save
 * button is tapped. The views are looked up in onViewCreated, so bindValue and clicks work only
 * after that has run. bindValue fills the boxes from an account that must be an
 * AccountImpl.Privacy. The listener must be set through setPrivacyInterface before the first
 * click, because onClick calls it without a null check.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Account;
import com.privovia.datamodel.AccountImpl;

public class PrivacyFragment extends BaseFragment implements View.OnClickListener {
    CheckBox socialRecommendationCheckBox;
    CheckBox includeMyProfileAndListingCheckBox;
    Button saveListingAndProfileButton;
    Button saveSocialConnectionButton;

    private PrivacyInterface privacyInterface;

    /**
     * The arguments bundle is empty; the fragment gets its data later through bindValue, not from
     * arguments.
     */
    public static Fragment newInstance() {
        PrivacyFragment fragment = new PrivacyFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_privacy, container, false);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        socialRecommendationCheckBox = (CheckBox) view.findViewById(R.id.show_other_user_connection_chk_box);
        includeMyProfileAndListingCheckBox = (CheckBox) view.findViewById(R.id.listing_and_profile_chk_box);
        saveListingAndProfileButton = (Button)view.findViewById(R.id.save_listing_and_profile_btn);
        saveSocialConnectionButton = (Button)view.findViewById(R.id.save_social_connection_btn);

        saveListingAndProfileButton.setOnClickListener(this);
        saveSocialConnectionButton.setOnClickListener(this);
    }

    /**
     * The cast throws ClassCastException unless the caller passes the privacy entry of the account
     * list.
     */
    public void bindValue(Account account) {

        AccountImpl.Privacy privacy = (AccountImpl.Privacy) account;
        socialRecommendationCheckBox.setChecked(privacy.isSocialRecommended());
        includeMyProfileAndListingCheckBox.setChecked(privacy.isSearchByProfile());
    }

    public void setPrivacyInterface(PrivacyInterface privacyInterface) {

        this.privacyInterface = privacyInterface;
    }

    /**
     * Both save buttons share this handler and the view is not inspected, so either button sends
     * both checkbox states together.
     */
    @Override
    public void onClick(View view) {
        privacyInterface.onPrivacyUpdate(socialRecommendationCheckBox.isChecked(), includeMyProfileAndListingCheckBox.isChecked());
    }

    interface PrivacyInterface {

        /**
         * The first flag is the social-recommendation checkbox and the second is the
         * include-profile-and-listing checkbox, in the order onClick passes them.
         */
        void onPrivacyUpdate(boolean isChecked, boolean isChecked1);
    }
}
