/*
 * Lets a guest choose arrival and departure dates and a guest count for one property, shows a
 * price breakdown, and then either sends a booking request to the host or starts an instant
 * payment. Clicks go to the presenter, which calls back into this view through methods such as
 * increaseGuestCount, displayArrivalDate, performCalculation and proceedToInstantPay. The fields
 * arriveDate, departDate, guestCount and the unavailable-date lists are shared by the pickers and
 * the price code. calculatePrice fills dayBasedPrice, serviceAmt and totalAmount, and the submit
 * and payment handlers later read them. If no price was calculated, these amounts are still 0 when
 * they are sent.
 */
package com.privovia.property.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.customview.InstantPayDialogFragment;
import com.privovia.customview.calendar.CalendarListener;
import com.privovia.customview.calendar.fragment.CustomCalendarFragment;
import com.privovia.datamodel.InstantPayment;
import com.privovia.datamodel.PropertyDetail;
import com.privovia.datamodel.SeasonalDay;
import com.privovia.helper.CalendarHelper;
import com.privovia.helper.CurrencyHelper;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.property.mvp.PropertyConfirmFragmentContractor;
import com.privovia.property.mvp.PropertyConfirmFragmentPresenter;
import com.privovia.trips.TripListActivity;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Besides the presenter's view contract, it implements both dialog submit listeners, so each
 * dialog it opens hands its message back through setClickListener(this).
 */
public class PropertyConfirmFragment extends BaseFragment implements
        View.OnClickListener,
        PropertyConfirmFragmentContractor.View, EditTextDialogFragment.DialogSubmitButtonListener , InstantPayDialogFragment.DialogSubmitButtonListener{


    LinearLayout arriveLayout;

    LinearLayout departLayout;

    LinearLayout guestFilterLayout;

    TextView arriveDateTextView;

    TextView departDateTextView;

    ImageView guestIncrementImageView;

    ImageView guestDecrementImageView;

    TextView guestCountTextView;

    TextView guestTextView;

    ImageView propertyImageView;

    TextView propertyCityTextView;

    LinearLayout priceHolderLayout;

    TextView priceTitleTextView;

    TextView priceStayLabelTextView;

    TextView priceStayValueTextView;

    TextView priceSecurityValueTextView;

    TextView priceServiceFeeTextView;

    TextView priceTotalTextView;

    Button sendToHost;


    LinearLayout bottomView;

    Button instantPayToHost;

    /**
     * Argument keys shared by newInstance, which writes them, and loadData, which reads them back.
     */
    private static final String PROPERTY = "property";
    private static final String BOOK_STATUS = "bookStatus";
    private static final String WALLET_BALANCE_AMOUNT = "wallet_balance_amount";

    PropertyConfirmFragmentPresenter presenter;
    PropertyDetail property;
    /**
     * Starts at 1, but loadData overwrites it: a missing or "null" minimum stay becomes 0, and an
     * unparsable one keeps the previous value.
     */
    int minimumStay = 1;
    /**
     * Kept between MINIMUM_GUEST and maximumGuest by the increase and decrease methods.
     */
    int guestCount = 1;
    /**
     * Both dates stay null until picked, and departDate is set back to null whenever a chosen
     * range is rejected.
     */
    private Date arriveDate = null;
    private Date departDate = null;
    /**
     * A value of 0 means the accommodates value was empty or not a number; it hides the guest
     * controls and turns off increments.
     */
    private int maximumGuest = 0;
    private int MINIMUM_GUEST = 1;


    CustomCalendarFragment calendarDialog;
    ArrayList<Date> mDisableDates;
    List<SeasonalDay> mSeasonalDays;
    /**
     * Seasonal days with status 2 or 3. seasonalUnavailableandBookedDate appends to this list
     * without clearing it.
     */
    ArrayList<Date> unavailableSeanoal =new ArrayList<>();
    /**
     * The nights count and the amounts below are written by calculatePrice and reset to 0 by
     * performCalculation when a range is rejected.
     */
    int differenceNumberOfDays;
    double serviceAmt=0;
    CustomProgressBar customProgressBar;
    int bookStatus;
    String walletBalanceAmount;
    double dayBasedPrice;
    double totalAmount;
    double calculate;

    /**
     * The property is stored as a Serializable, so loadData needs getArguments() to come from this
     * factory or it gets null.
     */
    public static Fragment newInstance(PropertyDetail propertyDetail,
                                       int bookStatus, String wallet_balance_amount) {
        Fragment fragment = new PropertyConfirmFragment();
        Bundle args = new Bundle();
        args.putSerializable(PROPERTY, propertyDetail);
        args.putInt(BOOK_STATUS, bookStatus);
        args.putString(WALLET_BALANCE_AMOUNT, wallet_balance_amount);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds every view field. An id missing from this layout leaves its field null, and
        // onViewCreated would then throw when it sets listeners.
        View view = inflater.inflate(R.layout.property_confirm_fragment_layout, container, false);
        arriveLayout=(LinearLayout) view.findViewById(R.id.arrive_layout);
        departLayout=(LinearLayout) view.findViewById(R.id.depart_layout);
        arriveDateTextView=(TextView) view.findViewById(R.id.arrive_date_tv);
        departDateTextView=(TextView) view.findViewById(R.id.depart_date_tv);
        guestIncrementImageView=(ImageView) view.findViewById(R.id.guest_increment_iv);
        guestDecrementImageView=(ImageView) view.findViewById(R.id.guest_decrement_iv);
        guestCountTextView=(TextView) view.findViewById(R.id.guest_tv);
        propertyImageView=(ImageView) view.findViewById(R.id.confirm_property_iv);
        propertyCityTextView=(TextView) view.findViewById(R.id.confirm_country_tv);
        priceHolderLayout=(LinearLayout) view.findViewById(R.id.price_holder_layout);
        priceTitleTextView=(TextView) view.findViewById(R.id.price_title_text_view);
        priceStayLabelTextView=(TextView) view.findViewById(R.id.price_stay_tv);
        priceStayValueTextView=(TextView) view.findViewById(R.id.price_stay_value_tv);
        priceSecurityValueTextView=(TextView) view.findViewById(R.id.price_security_value_tv);
        priceServiceFeeTextView=(TextView) view.findViewById(R.id.price_service_fee_value_tv);
        priceTotalTextView=(TextView) view.findViewById(R.id.price_total_fee_value_tv);
        sendToHost=(Button) view.findViewById(R.id.send_to_host_btn);
        guestTextView=(TextView) view.findViewById(R.id.guest_tv_title);
        bottomView=(LinearLayout) view.findViewById(R.id.bottom_view);
        instantPayToHost=(Button) view.findViewById(R.id.instant_pay_host_btn);
        guestFilterLayout = (LinearLayout)view.findViewById(R.id.guest_filter_layout);
        return  view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arriveLayout.setOnClickListener(this);
        departLayout.setOnClickListener(this);
        sendToHost.setOnClickListener(this);
        instantPayToHost.setOnClickListener(this);
        guestIncrementImageView.setOnClickListener(this);
        guestDecrementImageView.setOnClickListener(this);
        customProgressBar = new CustomProgressBar(getActivity());
        // The presenter is created only after the listeners are attached. onClick relies on it
        // being non-null, which holds because clicks cannot arrive before the view exists.
        presenter = new PropertyConfirmFragmentPresenter(this);
        presenter.onViewCreated();


    }

    @Override
    public void onClick(View view) {
        // All six registered views share this handler, and the presenter decides what to do by
        // looking at the view.
        presenter.onViewClicked(view);
    }

    @Override
    public void loadData() {
        property = (PropertyDetail) getArguments().getSerializable(PROPERTY);
        bookStatus = getArguments().getInt(BOOK_STATUS);
        walletBalanceAmount = getArguments().getString(WALLET_BALANCE_AMOUNT);




        if(property.getImages()!=null && property.getImages().size()!=0) {
            Glide.with(getActivity()).load(property.getImages().get(0)).into(propertyImageView);
        }

        // A bookStatus of 1 shows the request-to-host button; any other value shows the
        // instant-pay button.
        if(bookStatus==1){
            sendToHost.setVisibility(View.VISIBLE);
        }else {
            instantPayToHost.setVisibility(View.VISIBLE);
        }

        if (property.getImages() != null && property.getImages().size() > 0) {
            Glide.with(getActivity()).load(property.getImages().get(0)).into(propertyImageView);
        }
        propertyCityTextView.setText(property.getCountry() + "," + property.getCity());

        try {
            // For example, "4" gives 4, while an empty string or "four" gives 0.
            maximumGuest = TextUtils.isEmpty(property.getAccommodates())? 0: Integer.parseInt(property.getAccommodates());
        }catch (Exception e){
            maximumGuest = 0;
        }
        if(maximumGuest == 0){
            guestTextView.setVisibility(View.GONE);
            guestFilterLayout.setVisibility(View.GONE);
        }
        guestCountTextView.setText(guestCount + " "+ getString(R.string.guest));

        try {
            // Example: a null or "null" value parses "0", so minimumStay is 0, and "3" gives 3.
            // "abc" throws NumberFormatException, which is caught, so the default of 1 stays.
            minimumStay = Integer.valueOf(property.getMinimumStay() == null || property.getMinimumStay().equals("null") ? "0" : property.getMinimumStay());
        }catch (NumberFormatException exception){
            exception.printStackTrace();
        }




        // Both disabled-date lists must be filled here, before either date picker is opened.
        seasonalUnavailableandBookedDate();
        mDisableDates = CalendarHelper.getPropertyUnAvailableDates(property.getCheckInCheckOuts());
        Log.d("mDisableDates",""+mDisableDates);

    }

    @Override
    public void increaseGuestCount() {
        // With maximumGuest 4, a count of 3 goes up to 4, and a count of 4 shows the capacity
        // message instead. When maximumGuest is 0, nothing happens.
        if(maximumGuest!=0) {
            if (guestCount < maximumGuest) {
                guestCount = guestCount + 1;
                guestCountTextView.setText(guestCount + " "+ getString(R.string.guest));
            } else {
                UIUtil.showShortSnackBar(getActivity(), String.valueOf(getResources().getString(R.string.cannot_acc_guest)+" " + maximumGuest+getResources().getString(R.string.guest)));
            }
        }
    }

    @Override
    public void decreaseGuestCount() {
        // The count never drops below MINIMUM_GUEST, so a count of 1 stays at 1.
        if (MINIMUM_GUEST<guestCount) {
            guestCount = guestCount - 1;
            guestCountTextView.setText(guestCount + " "+ getString(R.string.guest));
        }
    }



    @Override
    public void displayArrivalDate() {

        final CustomCalendarFragment arrivalCalendarFragment = new CustomCalendarFragment();
        // Arrival dates before today cannot be picked.
        arrivalCalendarFragment.setMinDate(new Date());
        arrivalCalendarFragment.setDisableDates(mDisableDates);
        arrivalCalendarFragment.setDisableDates(unavailableSeanoal);
        arrivalCalendarFragment.show(getChildFragmentManager(), "arriveDate");

        arrivalCalendarFragment.setCalendarListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date date, View view) {

                        // A seasonal unavailable date is rejected before the dialog is dismissed,
                        // so the picker stays open for another choice.
                        for(int i=0; i<unavailableSeanoal.size(); i++){

                            Date unAvailableDate=unavailableSeanoal.get(i);
                            if(CalendarHelper.isSameDate(date,unAvailableDate)){
                                 UIUtil.showShortSnackBar(getActivity(), "Booked and Unavailable Date cannot select");
                                 return;

                            }


                        }

                        arriveDate = date;
                          arriveDateTextView.setText(CalendarHelper.formatStartEndDate(arriveDate));
                        // When a departure is already set, the new arrival is checked against it.
                        // An invalid period clears the departure instead of pricing it.
                        if (departDate != null) {
                            boolean isValid = CalendarHelper.isValidDatePeriod(arriveDate,departDate);
                            if (isValid){
                                presenter.calculatePrice(departDate,arriveDate,minimumStay);


                            }else {
                                departDateTextView.setText(R.string.select_date);
                                departDate = null;
                            }
                        }


                arrivalCalendarFragment.dismiss();
            }
        });
    }

    @Override
    public void displayDepartDate() {
        // Hides the price bar while a new departure is chosen; it shows again only when
        // calculatePrice runs.
        bottomView.setVisibility(View.GONE);

        if(arriveDate==null){
            UIUtil.showShortSnackBar(getActivity(),  getString(R.string.pls_select_arrive_date));
        }else {
            final CustomCalendarFragment departureCalendarFragment = new CustomCalendarFragment();
            departureCalendarFragment.setMinDate(arriveDate, true);
            departureCalendarFragment.setDisableDates(mDisableDates);

            departureCalendarFragment.setDisableDates(unavailableSeanoal);
            departureCalendarFragment.show(getChildFragmentManager(), "departDate");


            departureCalendarFragment.setCalendarListener(new CalendarListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    departDate = date;
                    // When the night stay is invalid, the minimum-stay message is shown and the
                    // dialog is still dismissed, with no pricing.
                    if (CalendarHelper.isValidNightStay(arriveDate, departDate)) {

                        departDateTextView.setText(CalendarHelper.formatStartEndDate(departDate));
                        for(int i=0; i<unavailableSeanoal.size(); i++){
                            Date unAvailableDate=unavailableSeanoal.get(i);
                            // A departure on an unavailable date returns before dismiss and before
                            // pricing, and the rejected departure is cleared.
                            if(CalendarHelper.isSameDate(departDate,unAvailableDate)){

                                departDate = null;
                                departDateTextView.setText(R.string.select_date);
                                UIUtil.showShortSnackBar(getActivity(), "Booked and Unavailable Date cannot select");
                                return;
                            }
                        }


                        // Passes the departure first, then the arrival and minimumStay, the same
                        // order the arrival picker uses.
                        presenter.calculatePrice(departDate,arriveDate,minimumStay);
                    } else {
                        showMinimumDayNeeded(minimumStay);
                    }
                    departureCalendarFragment.dismiss();
                }
            });
        }

    }



   // Unavailable and Booked dates In Seasonal dates

    public void seasonalUnavailableandBookedDate(){

        // getSeasonalDays() must not be null, or the for-each throws a NullPointerException.
        // Statuses 2 and 3 count as unavailable, the same test getPropertySeasonalPrice uses to
        // skip days.
        for (SeasonalDay seasonalDay : property.getSeasonalDays()) {
            Log.d("Booking Status",""+seasonalDay.getStatus());
            if(seasonalDay.getStatus()==2 || seasonalDay.getStatus()==3) {
                Date date = CalendarHelper.formatDateFromWebService2(seasonalDay.getSeasonalDate());
                Log.d("SeasonalDate",""+date);
                unavailableSeanoal.add(date);
            }
        }


    }

    @Override
    public void showCheckInCheckOutDateEmpty() {
        UIUtil.showLongSnackBar(getActivity(),getString(R.string.arrival_depature_empty));
    }

    @Override
    public void showArriveIsEmpty() {

        UIUtil.showLongSnackBar(getActivity(),getString(R.string.select_arrival));


    }

    @Override
    public void showDepartIsEmpty() {

        UIUtil.showLongSnackBar(getActivity(),getString(R.string.depature_date));

    }

    @Override
    public void showRequestSuccess(String message) {
        UIUtil.showLongSnackBar(getActivity(),message);
        // After a successful request it opens the trip list and finishes the host activity.
        startActivity(TripListActivity.newInstance(getActivity()));
        getActivity().finish();

    }

    @Override
    public void showRequestFailed(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
    }



    @Override
    public void showMinimumDayNeeded(int minimumDays) {
        // Picks the singular or plural wording from the minimumStay field, not from the parameter.
        // For example, 1 gives "night" and 3 gives "nights".
        if(minimumStay==1){
            UIUtil.showShortSnackBar(getActivity(), String.valueOf(getResources().getString(R.string.minimum_stays)+" " + minimumStay+getResources().getString(R.string.night)));
        }else {
            UIUtil.showShortSnackBar(getActivity(), String.valueOf(getResources().getString(R.string.minimum_stays)+" " + minimumStay+getResources().getString(R.string.nights)));
        }

    }



    @Override
    public void proceedToCheckOut() {
        String userEmail = AppPreference.getString(getActivity(),"useremail");
        // Dates are sent in web-service format, and this method does no null check of its own on
        // either date.
        presenter.onSendToHostPressed(userEmail,
                property.getId(),
                guestCount,
                CalendarHelper.formatDateToWebservice(arriveDate),
                CalendarHelper.formatDateToWebservice(departDate));
    }

    @Override
    public void proceedToInstantPay() {
        // Checks run in this order: both dates missing, arrival missing, departure missing, then
        // the minimum stay.
        if(arriveDate == null && departDate == null){
            showCheckInCheckOutDateEmpty();
        }else if(arriveDate == null) {
            showArriveIsEmpty();
        } else if(departDate == null){
            showDepartIsEmpty();
        } else {
            boolean isMinimumStay = CalendarHelper.checkDateDifferenceGraterThanValue(departDate, arriveDate, minimumStay);
            if(isMinimumStay){
                // This dialog's submit comes back through onInstantPaySubmitPressed.
                InstantPayDialogFragment dialogFragment = InstantPayDialogFragment.newInstance(getString(R.string.confirm),getString(R.string.send_private_message_to_host),1 );
                dialogFragment.setClickListener(this);
                dialogFragment.show(getChildFragmentManager(),"EditTextDialog");

            }else {
                UIUtil.showShortSnackBar(getActivity(), String.valueOf(getResources().getString(R.string.minimum_stays) + " " + minimumStay + getResources().getString(R.string.days)));
            }
        }
    }

    @Override
    public void displayPopUpToGetPrivateMessage() {
        boolean isMinimumStay = CalendarHelper.checkDateDifferenceGraterThanValue(departDate, arriveDate, minimumStay);
        if(isMinimumStay){
            // This dialog's submit comes back through onSubmitPressed, which sends the request to
            // the host.
            EditTextDialogFragment dialogFragment = EditTextDialogFragment.newInstance(getString(R.string.confirm),getString(R.string.send_private_message_to_host),1 );
            dialogFragment.setClickListener(this);
            dialogFragment.show(getChildFragmentManager(),"EditTextDialog");

        }else {
            UIUtil.showShortSnackBar(getActivity(), String.valueOf(getResources().getString(R.string.minimum_stays) + " " + minimumStay+" " + getResources().getString(R.string.days)));
        }
    }

    @Override
    public void showInstantPaySuccess(InstantPayment instantPayAmount) {
        String appCurrency = AppPreference.getAppCurrency(getActivity());
        // The property currency sent to the payment screen is fixed to "USD" and does not come
        // from the property.
        String propertyCurrency = "USD";

        // Combines the amounts from the last calculatePrice with the enquiry id and PayPal amount
        // returned by the server. It then finishes this activity.
        Intent intent = PaymentActivity.newInstance(getActivity(),1,property.getId(),
                property.getName(),property.getSecurityDeposit(),String.format("%2f",serviceAmt),
                String.valueOf(dayBasedPrice),
                instantPayAmount.getEnquiryId(),
                String.format("%2f",totalAmount),
                appCurrency,
                propertyCurrency,
                instantPayAmount.getPaypalPayableAmount(),
                walletBalanceAmount);
        Log.d("InstantPay",""+totalAmount);

        startActivity(intent);
        getActivity().finish();

    }

    @Override
    public void onInstantPayFailed(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    @Override
    public void performCalculation() {

        // Checks every calendar day from arrival to departure, both ends included. For example, an
        // arrival on the 10th and a departure on the 12th check the 10th, 11th and 12th, so an
        // unavailable 12th rejects the range. A rejection clears the departure and every amount
        // before returning, so a stale price is never shown.
        ArrayList<Date> dates = getDates(arriveDate, departDate);
        Log.d("Size",""+dates.size());
        for(int i=0; i<dates.size(); i++){
                for(int j=0; j<unavailableSeanoal.size(); j++){
                    Date unAvailableDate=unavailableSeanoal.get(j);
                    if(CalendarHelper.isSameDate(dates.get(i),unAvailableDate)){

                       departDate = null;
                       departDateTextView.setText(R.string.select_date);
                       bottomView.setVisibility(View.GONE);
                       totalAmount = 0;
                       serviceAmt = 0;
                       dayBasedPrice = 0;
                       differenceNumberOfDays = 0;
                       UIUtil.showShortSnackBar(getActivity(), "Can not Select Booked and Unavailable Dates");
                        return;

                    }
                }

        }

        calculatePrice();
    }



    /**
     * Keeps the time of day from dateStart and steps by one day while it is not after dateEnd. A
     * start of 10:00 on the 10th and an end of 09:00 on the 12th gives only the 10th and 11th. A
     * start later than the end gives an empty list.
     */
    private static ArrayList<Date> getDates(Date dateStart, Date dateEnd)
    {
        ArrayList<Date> dates = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateStart);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateEnd);
        while (!calendar.after(calendarEnd))
        {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }



    //This will be calculate for day basis
    private void calculatePrice(){
        bottomView.setVisibility(View.VISIBLE);
        // The nights count feeds the label and is sent with instant pay. The stay price itself
        // comes from the per-night seasonal sum below.
        differenceNumberOfDays = CalendarHelper.getNumberOfDaysBetweenDates(departDate,arriveDate);
        priceHolderLayout.setVisibility(View.VISIBLE);
        priceTitleTextView.setVisibility(View.VISIBLE);
        dayBasedPrice = calculatePropertyPriceForSelectedDates(arriveDate, departDate);
        Log.d("dayBasedPrice",""+dayBasedPrice);
        priceStayLabelTextView.setText(getString(R.string.booking_for)+" " + differenceNumberOfDays+getResources().getString(R.string.night));
        // calculate, the base price times the nights, is only logged and never displayed or sent.
        calculate = property.getPrice()* differenceNumberOfDays;
        Log.d("calculate",""+calculate);
        priceStayValueTextView.setText(CurrencyHelper.getCurrencySymbol(getActivity()) + String.format("%.02f",dayBasedPrice));

        double securityAmt =0;
        serviceAmt=0;
        // A "flat" fee is converted from the property currency and needs a numeric service value.
        // Any other type treats the value as a percentage of the stay price: "10" on a 300 stay
        // gives 30, and an empty value gives 0.
        if(property.getServiceType().equals("flat")) {
            serviceAmt = CurrencyHelper.convertCurrencyByPropertyCurrency(getActivity(), property.getPropertyCurrencyCode(), Double.parseDouble(property.getServiceValue()));
        }else {
            String serviceValueStr = property.getServiceValue();

            if (!TextUtils.isEmpty(serviceValueStr)) {
                serviceAmt = Double.parseDouble(serviceValueStr);
                serviceAmt = (serviceAmt / 100) * dayBasedPrice;
            }

        }

        // An empty deposit counts as 0.
        if (!TextUtils.isEmpty(property.getSecurityDeposit())) {
            securityAmt = Double.parseDouble(property.getSecurityDeposit());

        }

        priceSecurityValueTextView.setText(CurrencyHelper.getCurrencySymbol(getActivity()) + securityAmt);
        priceServiceFeeTextView.setText(CurrencyHelper.getCurrencySymbol(getActivity()) + String.format("%.02f",serviceAmt));
        // Example: a 300 stay, a 30 service fee and a 50 deposit give 380.
        totalAmount = dayBasedPrice + serviceAmt + securityAmt;
        Log.d("totalAmount",""+totalAmount);
        priceTotalTextView.setText(CurrencyHelper.getCurrencySymbol(getActivity()) + String.format("%.02f",totalAmount));


    }

    // Progress bar
    @Override
    public void showProgressBar() {
        customProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {
        customProgressBar.dismissProgress();
    }



    @Override
    public void showError(String error) {
        UIUtil.showLongSnackBar(getActivity(),error);
    }

    @Override
    public void onSubmitPressed(String message) {
        // The private message typed in the dialog is sent with the booking details.
        String userEmail = AppPreference.getString(getActivity(),"useremail");
        presenter.onSubmitPressed(userEmail,
                property.getId(),
                guestCount,
                CalendarHelper.formatDateToWebservice(arriveDate),
                CalendarHelper.formatDateToWebservice(departDate),
                message);
    }



    private double calculatePropertyPriceForSelectedDates(Date arriveDate, Date departDate){

     double price = 0;


        // When arrival and departure fall on the same day, that single day's price is charged.
        // Otherwise each night from getListOfNights is priced and summed.
        if(CalendarHelper.isSameDate(arriveDate, departDate)){
            price = getPropertySeasonalPrice(arriveDate);
        }else {
            List<Date> dates = CalendarHelper.getListOfNights(arriveDate, departDate);
            for(Date date : dates){
                price +=getPropertySeasonalPrice(date);
            }
        }

        return price;

    }


    /**
     * Returns the price of the first available seasonal day that matches the date, using it only
     * when above 0; otherwise it uses the property's base price. Example: with a base of 100, a
     * seasonal price of 150 gives 150, a seasonal price of 0 gives 100, and a date with no match
     * gives 100. Days with status 2 or 3 are skipped, so they fall back to the base price.
     */
    private double getPropertySeasonalPrice(Date selectedDate){
        double price = 0;
        double dayPrice;

        for (SeasonalDay seasonalDay : property.getSeasonalDays()) {
            if(!(seasonalDay.getStatus() == 2 || seasonalDay.getStatus() == 3)) {
                Date seasonalDate = CalendarHelper.formatDateFromWebService2(seasonalDay.getSeasonalDate());
                System.out.println("selectedDate:seasonDate:"+selectedDate+ ":"+seasonalDate);
                if (CalendarHelper.isSameDate(selectedDate, seasonalDate)) {

                    dayPrice = seasonalDay.getPrice();
                    System.out.println("dayPrice:" + dayPrice);
                    if(dayPrice > 0){
                        price = dayPrice;
                    }else {
                        price = property.getPrice();
                    }
                    return price;
                }
            }
        }
        price = property.getPrice();

        return price;
    }

    @Override
    public void onInstantPaySubmitPressed(String message) {
        String userEmail = AppPreference.getString(getActivity(),"useremail");
        String appCurrency = AppPreference.getAppCurrency(getActivity());
        String userid = AppPreference.getString(getActivity(),"userid");
        // Sends the nights count and the last calculated amounts together with the dates, the
        // host, the currencies and the message.
        presenter.onInstantPayPressed(userEmail,
                property.getId(),
                guestCount,
                CalendarHelper.formatDateToWebservice(arriveDate),
                CalendarHelper.formatDateToWebservice(departDate),
                String.valueOf(differenceNumberOfDays),
                userid,
                property.getHostId(),
                String.format("%2f",totalAmount),
                property.getCancelPercentage(),
                property.getSecurityDeposit(),
                String.format("%.02f",serviceAmt),
                String.format("%.02f",dayBasedPrice),
                message,
                property.getPropertyCurrencyCode(),
                appCurrency);
    }
}
