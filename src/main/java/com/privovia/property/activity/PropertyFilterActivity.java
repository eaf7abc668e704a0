/*
 * Collects search filters for a city and returns them to the caller in a result intent. Option
 * lists and price bounds arrive as extras and become checkable option groups and a range seek bar.
 * Clicks go to a PropertyFilterPresenter, which is given this activity as its view. Selected
 * option ids, dates, guest count, prices and the instant-pay flag are held in fields until
 * onApplyFilterPressed packs them into strings for the result and finishes. The arrive and depart
 * pickers share one calendar dialog.
 */
package com.privovia.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.customview.PropertyOptionView;
import com.privovia.customview.calendar.CalendarListener;
import com.privovia.customview.calendar.fragment.CustomCalendarFragment;
import com.privovia.datamodel.Option;
import com.privovia.datamodel.OptionItem;
import com.privovia.helper.CalendarHelper;
import com.privovia.helper.CurrencyHelper;
import com.privovia.property.adapter.PropertyOptionAdapter;
import com.privovia.property.mvp.PropertyFilterContractor;
import com.privovia.property.mvp.PropertyFilterPresenter;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

import java.util.ArrayList;
import java.util.Date;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class PropertyFilterActivity extends BaseActivity implements View.OnClickListener,
        RangeSeekBar.OnRangeSeekBarChangeListener,PropertyFilterContractor.View,
        PropertyOptionAdapter.OptionSelectionChangeListener {

    /**
     * These keys serve both the launch extras and the result extras, with different value types.
     * The option keys carry ArrayList<Option> in and a joined String out; the price keys carry a
     * double in and a String out.
     */
    public static final String PROPERTY_OPTION = "property_option";
    public static final String PROPERTY_ROOM_OPTION = "property_room_option";
    public static final String PROPERTY_ATTRIBUTE = "property_attribute";
    public static final String PROPERTY_MIN_PRICE = "property_min_price";
    public static final String PROPERTY_MAX_PRICE = "property_max_price";
    public static final String CITY_NAME = "city";

    private ArrayList<Option> propertyTypes;
    private ArrayList<Option> propertyRoomTypes;
    private ArrayList<Option> propertyAttributes;

    //types
    public static final int MINIMUM_FILTER_VALUE = 1;
    /**
     * Type codes passed to PropertyOptionView with each option group;
     * onOptionSelectionChangeListener matches them to choose which selection list to update.
     */
    public static final int PROPERTY_OPTION_TYPE = 1;
    public static final int PROPERTY_ROOM_TYPE = 2;
    public static final int PROPERTY_ATTRIBUTE_TYPE = 3;

    private String city;
    /**
     * Starts at 1, and the decrement button never lowers it below 1.
     */
    private int guestCount = 1;
    /**
     * Both are null until picked; departDate is cleared again when a new arrival date makes the
     * pair invalid.
     */
    private Date arriveDate = null,departDate = null;

    private LinearLayout optionHolder;
    LinearLayout arriveLayout,departLayout;
    TextView arriveDateTextView,departDateTextView;
    ImageView guestIncrementImageView,guestDecrementImageView;
    TextView guestCountTextView;
    RangeSeekBar priceRangeSeekBar;
    TextView maxPriceTextView,minPriceTextView;
    Button applyFilterButton;
    CustomCalendarFragment calendarDialog;
    CheckBox instantPayCheckbox;

    private PropertyOptionView propertyOptionView;

    PropertyFilterPresenter presenter;
    
    /**
     * Ids of the checked items, one list per option group, filled by
     * onOptionSelectionChangeListener.
     */
    private ArrayList<String> selectedPropertyTypes = new ArrayList<>(),
                              selectedPropertyAttributes = new ArrayList<>(),
                              selectedRoomTypes = new ArrayList<>();

    /**
     * Replaced by the intent bounds in initiatePriceRange, then again on every seek bar change.
     */
    private double minPrice=0,maxPrice=0;

    /**
     * Sent as is in the result; onInstantPayClicked switches it between Yes and No to match the
     * checkbox.
     */
    String instantPay = "No";

    public static final String ARRIVAL_DATE = "arrival_date";
    public static final String DEPART_DATE = "depart_date";
    public static final String GUEST = "guest";
    public static final String INSTANT_PAY = "instant_pay";


    /**
     * The three lists must be Serializable to go into the intent, and the construct methods read
     * them back with getSerializableExtra.
     */
    public static Intent newInstance(Context context, String city, ArrayList<Option> propertyTypes,
                                     ArrayList<Option> roomTypes, ArrayList<Option> propertyAttrs,
                                     double minPrice, double maxPrice) {

        Intent intent = new Intent(context,PropertyFilterActivity.class);
        intent.putExtra(CITY_NAME,city);
        intent.putExtra(PROPERTY_OPTION,propertyTypes);
        intent.putExtra(PROPERTY_ROOM_OPTION,roomTypes);
        intent.putExtra(PROPERTY_ATTRIBUTE,propertyAttrs);
        intent.putExtra(PROPERTY_MIN_PRICE,minPrice);
        intent.putExtra(PROPERTY_MAX_PRICE,maxPrice);


        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_filter_layout);
        setupToolBar();

        city = getIntent().getStringExtra(CITY_NAME);
        setTitle(city);

        // initView runs before the presenter exists, so nothing in it may call the presenter;
        // clicks only reach the presenter later.
        initView();

        presenter = new PropertyFilterPresenter(this);

        presenter.onViewCreated();

        // One dialog instance serves both date pickers, and each picker swaps in its own
        // CalendarListener.
        calendarDialog = new CustomCalendarFragment();
    }

    private void initView() {
        arriveLayout = findViewById(R.id.arrive_layout);
        departLayout = findViewById(R.id.depart_layout);

        arriveDateTextView = findViewById(R.id.arrive_date_tv);
        departDateTextView = findViewById(R.id.depart_date_tv);

        guestIncrementImageView = findViewById(R.id.guest_increment_iv);
        guestDecrementImageView = findViewById(R.id.guest_decrement_iv);
        guestCountTextView = findViewById(R.id.guest_tv);

        priceRangeSeekBar = findViewById(R.id.price_rangebar);
        minPriceTextView = findViewById(R.id.price_min_tv);
        maxPriceTextView = findViewById(R.id.price_max_tv);

        optionHolder = findViewById(R.id.filter_body_layout);
        applyFilterButton = findViewById(R.id.apply_filter_button);
        instantPayCheckbox = findViewById(R.id.instant_pay_checkbox);

        arriveLayout.setOnClickListener(this);
        departLayout.setOnClickListener(this);
        applyFilterButton.setOnClickListener(this);
        guestIncrementImageView.setOnClickListener(this);
        guestDecrementImageView.setOnClickListener(this);
        priceRangeSeekBar.setOnRangeSeekBarChangeListener(this);
        instantPayCheckbox.setOnClickListener(this);

        propertyOptionView = new PropertyOptionView(this);
        propertyOptionView.setPropertyOptionCheckListener(this);

        // The price range is set before the option groups are built. The three groups are then
        // built in a fixed order, each tagged with its own type code.
        initiatePriceRange();

        constructPropertyOptions();
        constructPropertyRoomOptions();
        constructPropertyAttributes();
    }

    @Override
    public void onClick(View v) {
        // Every view registered in initView, including the instant pay checkbox, is sent on to the
        // presenter as the clicked View alone.
        presenter.onViewClicked(v);
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar,
                                            Object minValue, Object maxValue) {

        // The casts unbox Double values, which matches the double bounds given to setRangeValues;
        // any other Number type would throw ClassCastException.
        minPrice = (double) minValue;
        maxPrice = (double) maxValue;
        minPriceTextView.setText(CurrencyHelper.updateWithAppCurrencySymbol(this,
                minPrice));
        maxPriceTextView.setText(CurrencyHelper.updateWithAppCurrencySymbol(this,
                maxPrice));
    }

    @Override
    public void updateGuestCount(int count) {
        guestCount = count;
        guestCountTextView.setText(guestCount + " " + getString(R.string.guest));
    }

    @Override
    public void resetFilters() {
        // Only the guest count goes back to 1; dates, prices, options and instant pay keep their
        // values.
        updateGuestCount(1);
    }

    private void initiatePriceRange() {
        // Missing extras fall back to a range of 0 to 1000. Both fields start at the full range,
        // so applying without moving the bar sends those bounds.
        double imin = getIntent().getDoubleExtra(PROPERTY_MIN_PRICE,0.0);
        double imax = getIntent().getDoubleExtra(PROPERTY_MAX_PRICE, 1000);
        minPrice = imin;
        maxPrice = imax;
        priceRangeSeekBar.setRangeValues(imin,imax);
        minPriceTextView.setText(CurrencyHelper.updateWithAppCurrencySymbol(this,
                getIntent().getDoubleExtra(PROPERTY_MIN_PRICE,0.0)));
        maxPriceTextView.setText(CurrencyHelper.updateWithAppCurrencySymbol(this,
                getIntent().getDoubleExtra(PROPERTY_MAX_PRICE,1000)));
    }

    private void constructPropertyOptions() {
        // Requires the list extra from newInstance; if it is missing, the value comes back null
        // and the loop throws NullPointerException.
        propertyTypes = (ArrayList<Option>) getIntent().getSerializableExtra(PROPERTY_OPTION);
        for(Option option: propertyTypes) {
            propertyOptionView.constructOptionHolder(optionHolder,option,
                    PROPERTY_OPTION_TYPE,null);
        }
    }

    private void constructPropertyRoomOptions() {
        propertyRoomTypes = (ArrayList<Option>) getIntent().getSerializableExtra(PROPERTY_ROOM_OPTION);
        for(Option option: propertyRoomTypes) {
            propertyOptionView.constructOptionHolder(optionHolder,option,
                    PROPERTY_ROOM_TYPE,null);
        }
    }

    private void constructPropertyAttributes() {
        propertyAttributes = (ArrayList<Option>) getIntent().getSerializableExtra(PROPERTY_ATTRIBUTE);
        for(Option option: propertyAttributes) {
            propertyOptionView.constructOptionHolder(optionHolder,option,
                    PROPERTY_ATTRIBUTE_TYPE,null);
        }
    }

    @Override
    public void onOptionSelectionChangeListener(OptionItem optionItem,
                                                boolean isSelected,
                                                int optionType) {
        // Checking an item adds its id to that group's list, and unchecking removes one matching
        // id; an unknown type code changes nothing.
        switch (optionType) {
            case PROPERTY_OPTION_TYPE: {
                if(isSelected) {
                    selectedPropertyTypes.add(optionItem.getItemId());
                } else {
                    if(selectedPropertyTypes.contains(optionItem.getItemId())) {
                        selectedPropertyTypes.remove(optionItem.getItemId());
                    }
                }
                break;
            }
            case PROPERTY_ROOM_TYPE: {
                if(isSelected) {
                    selectedRoomTypes.add(optionItem.getItemId());
                } else {
                    if(selectedRoomTypes.contains(optionItem.getItemId())) {
                        selectedRoomTypes.remove(optionItem.getItemId());
                    }
                }
                break;
            }

            case PROPERTY_ATTRIBUTE_TYPE: {
                if(isSelected) {
                    selectedPropertyAttributes.add(optionItem.getItemId());
                } else {
                    if(selectedPropertyAttributes.contains(optionItem.getItemId())) {
                        selectedPropertyAttributes.remove(optionItem.getItemId());
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The presenter sees the item first, and super is called whatever the presenter does.
        presenter.onOptionsItemSelected(item);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onArriveDateSelected() {
        // Arrival cannot be earlier than the current date and time.
        calendarDialog.setMinDate(new Date());
        calendarDialog.show(getSupportFragmentManager(),"arriveDate");

        // The listener is set after show and replaces any listener left by the depart picker.
        calendarDialog.setCalendarListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                arriveDate = date;
                arriveDateTextView.setText(CalendarHelper.formatStartEndDate(arriveDate));
                // If a departure is already set, CalendarHelper.isValidDatePeriod decides whether
                // it stays; if not, departure is cleared and its label goes back to the
                // select-date prompt.
                if(departDate != null) {
                    if(!CalendarHelper.isValidDatePeriod(arriveDate,departDate)) {
                        departDateTextView.setText(R.string.select_date);
                        departDate = null;
                    }
                }
                calendarDialog.dismiss();
            }
        });
    }

    @Override
    public void onDepartDateSelected() {
        // Departure cannot be picked before an arrival exists, and the earliest date it allows is
        // the arrival date.
        if(arriveDate== null) {
            UIUtil.showShortSnackBar(this,getString(R.string.pls_select_arrive_date));
        } else {
            calendarDialog.setMinDate(arriveDate);
            calendarDialog.show(getSupportFragmentManager(),"departDate");

            calendarDialog.setCalendarListener(new CalendarListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    departDate = date;
                    departDateTextView.setText(CalendarHelper.formatStartEndDate(departDate));
                    calendarDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onGuestIncrementPressed() {
        guestCount = guestCount + 1;
        guestCountTextView.setText(guestCount + " " + getString(R.string.guest));
    }

    @Override
    public void onGuestDecrementPressed() {
        // Example: at 2 a press gives 1, at 1 it stays 1, and the label is rewritten either way.
        if(guestCount > 1) {
            guestCount = guestCount - 1;
        }
        guestCountTextView.setText(guestCount + " " + getString(R.string.guest));
    }

    @Override
    public void onApplyFilterPressed() {
        Log.d("Apply Filler","Apply Filler");

        Intent intent = new Intent();
        // Empty selections and unset dates are sent as empty strings. Otherwise, lists are joined
        // by Utility.convertListToString and dates are formatted for the web service.
        intent.putExtra(PROPERTY_OPTION, selectedPropertyTypes.size()==0?"":
                Utility.convertListToString(selectedPropertyTypes));
        intent.putExtra(PROPERTY_ROOM_OPTION, selectedRoomTypes.size()==0?"":
                Utility.convertListToString(selectedRoomTypes));
        intent.putExtra(PROPERTY_ATTRIBUTE, selectedPropertyAttributes.size()==0?"":
                Utility.convertListToString(selectedPropertyAttributes));
        intent.putExtra(ARRIVAL_DATE,arriveDate==null?"":
                CalendarHelper.formatDateToWebservice(arriveDate));
        intent.putExtra(DEPART_DATE,departDate ==null?"":
                CalendarHelper.formatDateToWebservice(departDate));
        // Prices and the guest count go out as strings from String.valueOf, so a price of 250
        // arrives as 250.0 and two guests as 2.
        intent.putExtra(PROPERTY_MIN_PRICE,String.valueOf(minPrice));
        intent.putExtra(PROPERTY_MAX_PRICE,String.valueOf(maxPrice));
        intent.putExtra(CITY_NAME,city);
        intent.putExtra(GUEST,String.valueOf(guestCount));
        intent.putExtra(INSTANT_PAY,instantPay);

        // This is the only path here that sets a result.
        setResult(RESULT_OK,intent);
        this.finish();
    }

    @Override
    public void onInstantPayClicked() {
        // This runs from a click, by which time the checkbox has already toggled, so isChecked
        // gives the new state.
        if(instantPayCheckbox.isChecked()) {
            instantPay = "Yes";
        } else {
            instantPay = "No";
        }
    }


}
