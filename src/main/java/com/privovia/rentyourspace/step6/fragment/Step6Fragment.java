/*
 * Lets the user pick a property type and a room type and fill in listing attributes for one step
 * of a listing flow, then sends those answers on. newInstance packs the id and step data into
 * fragment arguments, and onCreate unpacks the option lists from them. onViewCreated builds the
 * spinners (or a free-text field when there are no property options) and the attribute layout,
 * then asks the presenter to restore earlier answers. submitFragment reads the current choices,
 * collects attribute JSON from PropertyListingManager and passes everything to Step6Presenter,
 * which calls back through the Step6Contractor.View methods.
 */
package com.privovia.rentyourspace.step6.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.OptionItem;
import com.privovia.datamodel.PropertyAttribute;
import com.privovia.datamodel.RentYourSpace;
import com.privovia.datamodel.RentYourSpaceImpl;
import com.privovia.rentyourspace.StepResultListener;
import com.privovia.rentyourspace.step6.PropertyListingManager;
import com.privovia.rentyourspace.step6.SpinnerOptionItemAdapter;
import com.privovia.rentyourspace.step6.mvp.Step6Contractor;
import com.privovia.rentyourspace.step6.mvp.Step6Presenter;
import com.privovia.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Step6Fragment extends BaseFragment implements Step6Contractor.View{


    /**
     * Earlier answers for this step, or null; read from the arguments in onViewCreated rather than
     * onCreate.
     */
    RentYourSpaceImpl.Step6 step6;

    Step6Presenter presenter;
    CustomProgressBar progressBar;

    private static final String PROPERTY_ID= "property_id";
    private static final String PROPERTY_TYPE= "property_type";
    private static final String ROOM_TYPE= "room_type";
    private static final String PROPERTY_LISTING_ATTRIBUTE= "property_listing_attribute";
    private static final String DATA = "step7";

    Spinner propertyTypeSpinner,roomTypeSpinner;
    EditText propertyTypeEditText,roomTypeEditText;
    TextView propertyType,roomType;

    SpinnerOptionItemAdapter adapterPropertyTypeSpinner,adapterRoomTypeSpinner;
    /**
     * Only mSelectedRoomTypeId starts as ""; mSelectedPropertyTypeId starts null until
     * submitFragment or setPreviousValue sets it.
     */
    String mSelectedPropertyTypeId,
            mSelectedRoomTypeId ="";

    String propertyId;
    ArrayList<OptionItem> mRoomOptionList;
    ArrayList<OptionItem> mPropertyOptionList;
    List<PropertyAttribute> mPropertyAttributes;

    PropertyListingManager propertyListingManager;

    /**
     * putSerializable requires each RentYourSpace to be Serializable; roomType may be null, which
     * onCreate checks before casting.
     */
    public static  Step6Fragment newInstance(String id,
                                             RentYourSpace step6RentYourSpace,
                                             RentYourSpace propertyType,
                                             RentYourSpace roomType,
                                             RentYourSpace propertyListingAttribute){
        Step6Fragment fragment = new Step6Fragment();
        Bundle args = new Bundle();
        args.putString(PROPERTY_ID,id);
        args.putSerializable(DATA,step6RentYourSpace);
        args.putSerializable(PROPERTY_TYPE,propertyType);
        args.putSerializable(ROOM_TYPE,roomType);
        args.putSerializable(PROPERTY_LISTING_ATTRIBUTE,propertyListingAttribute);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = new CustomProgressBar(getActivity());
        presenter = new Step6Presenter(this);

        // Assumes the fragment was built by newInstance; without arguments getArguments() returns
        // null and this line throws.
        propertyId = getArguments().getString(PROPERTY_ID);

        // The first cast or null dereference that fails skips every later read. For example, a
        // null property type leaves all three lists null, so the spinner is replaced by the edit
        // field and the room views are hidden.
        try {
            mPropertyOptionList=(((RentYourSpaceImpl.PropertyType)getArguments().getSerializable(PROPERTY_TYPE)).getOptions());
            // Room type is optional; leaving mRoomOptionList null makes renderRoomTypeView hide
            // the room label and spinner.
            if(getArguments().getSerializable(ROOM_TYPE) != null) {
                mRoomOptionList = (((RentYourSpaceImpl.RoomType) getArguments().getSerializable(ROOM_TYPE)).getOptions());
            }
            mPropertyAttributes = (((RentYourSpaceImpl.PropertyListingAttribute)getArguments().getSerializable(PROPERTY_LISTING_ATTRIBUTE)).getPropertyAttributes());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step6,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        propertyTypeSpinner = view.findViewById(R.id.spinner_property);
        roomTypeSpinner = view.findViewById(R.id.spinner_roomtype);

        propertyTypeEditText = view.findViewById(R.id.property_type_edt);

        roomTypeEditText = view.findViewById(R.id.room_type_edt);

        propertyType = view.findViewById(R.id.property_type_text);
        roomType = view.findViewById(R.id.room_type_text);

        try {
            // A failed read is only printed and leaves step6 null, so the presenter restores
            // nothing.
            step6 = (RentYourSpaceImpl.Step6) getArguments().getSerializable(DATA);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The section label comes from the parent name of the first option.
        if(mPropertyOptionList != null && !mPropertyOptionList.isEmpty()) {
            propertyType.setText(Utility.toTitleCase(mPropertyOptionList.get(0).getParentName()));
        }
        renderPropertyTypeView();
        renderRoomTypeView();

        // Built after onCreate has read mPropertyAttributes, and before presenter.onViewCreated,
        // because setPreviousValue writes saved attributes into this manager.
        propertyListingManager = new PropertyListingManager((LinearLayout)view.findViewById(R.id.listing_info_layout),mPropertyAttributes);
        propertyListingManager.constructView();

        // Must come after both render calls: setPreviousValue calls setSelection, which needs the
        // adapters set.
        presenter.onViewCreated(step6);

    }

    private void renderPropertyTypeView() {
        // With no options the user types the value. submitFragment detects this through isShown
        // and sends the typed text instead of an option id.
        if(mPropertyOptionList == null  || mPropertyOptionList.isEmpty()){
            propertyTypeSpinner.setVisibility(View.GONE);
            propertyTypeEditText.setVisibility(View.VISIBLE);
            propertyTypeEditText.setText("");
        }else {
            propertyTypeSpinner.setVisibility(View.VISIBLE);
            propertyTypeEditText.setVisibility(View.GONE);
            adapterPropertyTypeSpinner = new SpinnerOptionItemAdapter(getActivity(),android.R.layout.simple_spinner_item,mPropertyOptionList);

            adapterPropertyTypeSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            propertyTypeSpinner.setAdapter(adapterPropertyTypeSpinner);
        }
    }

    /**
     * No room options hides both the label and the spinner. Otherwise the label takes the first
     * option's parent name and the spinner uses the app's own item layout.
     */
    private void renderRoomTypeView() {
        if(mRoomOptionList == null || mRoomOptionList.isEmpty()) {
            roomType.setVisibility(View.GONE);
            roomTypeSpinner.setVisibility(View.GONE);
        }else {
            roomTypeSpinner.setVisibility(View.VISIBLE);
            roomType.setVisibility(View.VISIBLE);
            roomType.setText(Utility.toTitleCase(mRoomOptionList.get(0).getParentName()));
            adapterRoomTypeSpinner = new SpinnerOptionItemAdapter(getActivity(),R.layout.textview_layout, mRoomOptionList);
            roomTypeSpinner.setAdapter(adapterRoomTypeSpinner);
        }
    }

    public void submitFragment(){
        // isShown is true only if the view and all its ancestors are visible, so it picks typed
        // text or the selected spinner id.
        if(propertyTypeEditText.isShown()){
            mSelectedPropertyTypeId = propertyTypeEditText.getText().toString();
        }else {
            mSelectedPropertyTypeId = getPropertyIdByIndex(propertyTypeSpinner.getSelectedItemPosition());
        }

        if(roomTypeEditText.isShown()){
            mSelectedRoomTypeId = roomTypeEditText.getText().toString();
        }else {
            // Without room options no index lookup is made, and mSelectedRoomTypeId keeps its
            // current value: "" at first, or whatever setPreviousValue restored.
            if(mRoomOptionList!= null && mRoomOptionList.size()>0){
                mSelectedRoomTypeId = getRoomIdByIndex(roomTypeSpinner.getSelectedItemPosition());
            }

        }

        JSONObject jsonObject = propertyListingManager.getPropertyListingInfo();




        // If the manager returns null, no request is made and the progress bar never appears.
        if(jsonObject!= null) {
          presenter.onPropertyInfoSelected(propertyId,mSelectedPropertyTypeId,mSelectedRoomTypeId,jsonObject.toString());

        }


    }

    @Override
    public void showPropertyTypeEmpty() {
        propertyTypeEditText.setError(getString(R.string.error_property_type));
    }

    @Override
    public void showRoomTypeEmpty() {
        roomTypeEditText.setError(getString(R.string.error_room_type));
    }

    @Override
    public void setPreviousValue(RentYourSpaceImpl.Step6 previousValue) {
        // Saved ids are mapped back to spinner positions. An id that matches no option selects
        // position 0.
        mSelectedPropertyTypeId = previousValue.getHomeType();
        mSelectedRoomTypeId = previousValue.getRoomType();

        propertyTypeSpinner.setSelection(getPropertyIndexByProperty(mSelectedPropertyTypeId));
        roomTypeSpinner.setSelection(getRoomTypeIndexByProperty(mSelectedRoomTypeId));
        // A failure while restoring attributes is only logged, so the spinner selections above
        // still take effect.
        try {
            if (previousValue.getAttribute() != null) {
                propertyListingManager.setAttributeValues(previousValue.getAttribute());
            }
        }catch (Exception e){
            Log.d("step6Error2","error");
            e.printStackTrace();
        }
    }

    @Override
    public void moveNextFragment(ArrayList<RentYourSpace> mRentYourSpaceList) {

        // The result reaches only a hosting activity that implements StepResultListener; with any
        // other host it is dropped.
        if (getActivity() instanceof StepResultListener) {

            ((StepResultListener) getActivity()).onStepsResultListener(mRentYourSpaceList);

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
    public void showError(String msg) {
        showErrorMessage(msg);
    }

    /**
     * Linear search by item id. With option ids [a, b, c], "b" gives 1, and "z" falls back to 0,
     * the first option.
     */
    private int getPropertyIndexByProperty(String p){
        for (int i = 0; i<mPropertyOptionList.size();i++){
            if(p.equals(mPropertyOptionList.get(i).getItemId())){
                return i;
            }
        }
        return 0;
    }


    // get room type index by room type id
    private int getRoomTypeIndexByProperty(String p){
        // Guards against a missing room list; with no options the position is 0.
        if(mRoomOptionList!= null && mRoomOptionList.size()>0){
            for (int i = 0; i<mRoomOptionList.size();i++){
                if(p.equals(mRoomOptionList.get(i).getItemId())){
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * The spinner position indexes this same list, because the adapter was built from
     * mPropertyOptionList in the same order.
     */
    private String getPropertyIdByIndex(int i) {
        return mPropertyOptionList.get(i).getItemId();
    }
    private String getRoomIdByIndex(int i) {
        return mRoomOptionList.get(i).getItemId();
    }
}
