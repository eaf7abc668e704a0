/*
 * Shows the amenity options for step 5 of rent-your-space and pre-checks the ones already saved in
 * the step's data. As the user toggles options, the checked item IDs are kept in a list. On
 * submit, the list is joined into a comma-separated string and handed to Step5Presenter. When the
 * presenter calls canSubmitStep5, the fragment adds the stored user ID and the property ID and
 * asks the presenter to post them. A later moveNextFragment passes the server's status list to the
 * hosting activity.
 */
package com.privovia.rentyourspace.step5.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.PropertyOptionView;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.OptionItem;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.property.adapter.PropertyOptionAdapter;
import com.privovia.rentyourspace.StepResultListener;
import com.privovia.rentyourspace.step5.mvp.Step5Contractor;
import com.privovia.rentyourspace.step5.mvp.Step5Presenter;
import com.privovia.util.AppPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Step 5 fragment in Rent Your Space
 */


public class Step5Fragment extends BaseFragment implements Step5Contractor.View, PropertyOptionAdapter.OptionSelectionChangeListener {
    PropertyOptionView propertyOptionView;
    CustomProgressBar progressBar;
    /**
     * Holds the item IDs of the checked options. constructAmenitiesList replaces it with the saved
     * selection when one exists, and it is joined into one string on submit.
     */
    private List<String> selectedPropertyAttributes = new ArrayList<>();
    private static final String DATA = "step5";
    private static final String PROPERTY_ID = "property_id";
    private Step5Presenter presenter;
    private LinearLayout amenitiesHolder;
    /**
     * Stays null until a non-empty option list arrives; showAmenitiesEmpty uses this to choose its
     * message.
     */
    private ArrayList<Option> amenitiesList;
    private TextView titleText;
    private String propertyId = "";
    private RentYourSpaceImpl.Step5 step5Data;
    String selectedAmenities = "";

    /**
     * onViewCreated reads data back as RentYourSpaceImpl.Step5, so callers must pass that subtype.
     */
    public static Step5Fragment newInstance(String propertyId, RentYourSpace data) {
        Step5Fragment fragment = new Step5Fragment();
        Bundle args = new Bundle();
        args.putString(PROPERTY_ID, propertyId);
        args.putSerializable(DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Initialise views
        amenitiesHolder = view.findViewById(R.id.amenities_fragment_layout);
        titleText = view.findViewById(R.id.title_text);
        progressBar = new CustomProgressBar(getActivity());
        propertyOptionView = new PropertyOptionView(getActivity());
        propertyOptionView.setPropertyOptionCheckListener(this);
        //Get data from arguments
        if (getArguments() != null)
            step5Data = (RentYourSpaceImpl.Step5) getArguments().getSerializable(DATA);
        propertyId = getArguments().getString(PROPERTY_ID);


        // The presenter is created only after step5Data and propertyId are read, because
        // constructAmenitiesList and canSubmitStep5 use them.
        presenter = new Step5Presenter(this);
        presenter.onViewCreated();

    }

    @Override
    public void constructAmenitiesList(ArrayList<Option> amenitiesList) {
        /**
         * Retreive the selected values from step5 data and construct a list of selected items
         * If selectedPropertyAttributes has at least one item selected then pass that list
         */
        String result = step5Data.getListName();
        Log.d("amenities", String.valueOf(result));
        ArrayList<String> selectedItem = new ArrayList<>();
        if (!TextUtils.isEmpty(result)) {
            // Only the whole string is trimmed before splitting. For example, "4,9" yields
            // ["4","9"], which becomes the working selection, so saved amenities stay checked
            // until the user clears them.
            result = result.trim();
            String[] amenitiesSplit = result.split(",");
            selectedItem = new ArrayList<>(Arrays.asList(amenitiesSplit));
            selectedPropertyAttributes = selectedItem;
            Log.d("selectedItem", String.valueOf(selectedItem));
        }
        // An empty option list leaves this.amenitiesList unchanged and shows the amenities_empty
        // text in red instead of options.
        if (amenitiesList.size() > 0) {
            this.amenitiesList = amenitiesList;
            for (Option option : amenitiesList) {
                propertyOptionView.constructOptionHolder(amenitiesHolder, option, 3, selectedItem);
            }
        } else {
            titleText.setText(getString(R.string.amenities_empty));
            titleText.setTextColor(getResources().getColor(R.color.info_red));
        }
    }


    public void submitFragment() {
        selectedAmenities = selectedOptionItems();
        presenter.onSubmitAmenities(selectedAmenities);
    }

    private String selectedOptionItems() {
        StringBuffer selectedAttributes = new StringBuffer();
        // Commas go only between entries: ["4","9","12"] gives "4,9,12", ["4"] gives "4", and an
        // empty list gives an empty string.
        int lastSelectedIndex = selectedPropertyAttributes.size();
        for (int i = 0; i < lastSelectedIndex; i++) {
            selectedAttributes.append(selectedPropertyAttributes.get(i));
            if (1 == lastSelectedIndex || i == lastSelectedIndex - 1) {
                continue;
            }
            selectedAttributes.append(",");
        }
        Log.d("StringBuffer", selectedAttributes.toString());
        return selectedAttributes.toString();
    }

    @Override
    public void canSubmitStep5(String amenities) {
        // The user ID comes from AppPreference under the "userid" key, not from the fragment
        // arguments.
        String userId = AppPreference.getString(getActivity(), "userid");
        presenter.postSelectedAmenities(userId, propertyId, amenities);
    }

    @Override
    public void showAmenitiesEmpty() {
        // A null list means no options were ever shown, so amenities_error is used instead of
        // please_select_amenities.
        if (amenitiesList == null)
            showErrorMessage(getString(R.string.amenities_error));
        else
            showErrorMessage(getString(R.string.please_select_amenities));
    }

    @Override
    public void moveNextFragment(ArrayList<RentYourSpace> propertyStatus) {
        // If the host activity does not implement StepResultListener, the result is dropped
        // without notice.
        if (getActivity() instanceof StepResultListener) {
            ((StepResultListener) getActivity()).onStepsResultListener(propertyStatus);
        }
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
    public void showError(String error) {
        showErrorMessage(error);
    }

    @Override
    public void onOptionSelectionChangeListener(OptionItem optionItem, boolean isItemSelected, int listPosition) {
        /**
         * If an item is selected, the item Id of that option item is added to the
         * selectedPropertyAttributes list. If it's deselected, then it's removed from the list.
         */
        String optionItemId = optionItem.getItemId();
        // Trimming keeps the ID in the same form for the add and for the contains/remove lookup.
        optionItemId = optionItemId.trim();
        if (isItemSelected) {
            selectedPropertyAttributes.add(optionItemId);
        } else {
            if (selectedPropertyAttributes.contains(optionItemId)) {
                selectedPropertyAttributes.remove(optionItemId);
            }
        }
    }


}
