/*
 * Shows a dialog for one span of dates: it displays the start and end dates passed in as
 * arguments, lets the user pick a status from a spinner and type a price, and reports the choice
 * back through ClickListener. newInstance packs the three strings into arguments, onCreateDialog
 * reads them and wires the views, and onClick routes button taps to the listener. setOnClicked
 * must be called before the buttons are used, since without a listener Save, Reset and Cancel only
 * dismiss the dialog. The spinner callback keeps statusId in step with the selected label, and
 * Save reads it together with the price field.
 */
package com.privovia.rentyourspace.step2.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.rentyourspace.step1.fragment.Step1Fragment;
import com.privovia.util.UIUtil;

public class SetAvailabityFragment extends DialogFragment implements View.OnClickListener {
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    private static final String SPL_PRICE = "spl_price";
    TextView startDateTv, endDateTv, currencySymbol;
    EditText etStatusType, priceEdt;
    Spinner statusSpinner;
    Button btnReset, btnCancel, btnSave;
    /**
     * Held only in this instance and not saved in the arguments, so a fragment the system
     * recreates through the empty constructor has no listener.
     */
    private ClickListener clickListener;
    String startDate, endDate, price,splPrice;
    /**
     * 0 means no recognised status has been chosen, and Save refuses to proceed while it is 0; 1,
     * 2 and 3 come from the labels Available, Booked and Unavailable.
     */
    int statusId = 0;
     /*
         Set Availability Dialog Fragment.
         User selects the status and price of the selected dates.
      */

    public SetAvailabityFragment() {
        // Required empty public constructor
    }


    /**
     * splPrice may be null; a non-null value pre-fills the price box and moves the spinner to its
     * second entry.
     */
    public static SetAvailabityFragment newInstance(String startDate, String endDate,String splPrice) {
        SetAvailabityFragment fragment = new SetAvailabityFragment();
        Bundle args = new Bundle();
        args.putString(START_DATE, startDate);
        args.putString(END_DATE, endDate);
        args.putString(SPL_PRICE,splPrice);
        fragment.setArguments(args);
        return fragment;
    }


    public void setOnClicked(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_set_availabity, null);
        startDateTv = view.findViewById(R.id.startDate);
        endDateTv = view.findViewById(R.id.endDate);
        statusSpinner = view.findViewById(R.id.spinner_status);
        etStatusType = view.findViewById(R.id.et_status_type);
        priceEdt = view.findViewById(R.id.price_edt);
        currencySymbol = view.findViewById(R.id.currency_symbol_tv);
        // The symbol is read from a static field on Step1Fragment, so it shows whatever that
        // screen last stored.
        currencySymbol.setText(Step1Fragment.selectedCurrencyCode);
        btnReset = view.findViewById(R.id.btnReset);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnSave = view.findViewById(R.id.btnSave);

        // Without arguments the date labels stay empty and no price is pre-filled.
        if (getArguments() != null) {
            startDate = getArguments().getString(START_DATE);
            endDate = getArguments().getString(END_DATE);
            splPrice=getArguments().getString(SPL_PRICE);
        }
        String[] status = getResources().getStringArray(R.array.array_status);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, status);
        statusSpinner.setAdapter(spinnerAdapter);
        startDateTv.setText(startDate);
        endDateTv.setText(endDate);
        if(splPrice!=null){
        priceEdt.setText(splPrice);
        // Index 1 is the second entry of array_status; the statusId it yields depends on that
        // entry's label in the listener below.
        statusSpinner.setSelection(1);
        }

        // The status text field acts as a button that opens the spinner's dropdown, through the
        // et_status_type case in onClick.
        etStatusType.setOnClickListener(this);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long id) {
                etStatusType.setText(statusSpinner.getSelectedItem().toString());
                // Matching is by exact label text; a label that matches none of the three leaves
                // statusId at its previous value.
                if (statusSpinner.getSelectedItem().toString().equals("Available")) {
                    statusId = 1;
                } else if (statusSpinner.getSelectedItem().toString().equals("Booked")) {
                    statusId = 2;
                } else if (statusSpinner.getSelectedItem().toString().equals("Unavailable")) {
                    statusId = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setTitle(R.string.dialog_title);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // With no listener, every view except the status field just closes the dialog, which also
        // keeps the switch below from calling methods on a null listener.
        if (view.getId() != R.id.et_status_type && clickListener == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.et_status_type:
                statusSpinner.performClick();
                break;
            case R.id.btnSave:
                // An empty price shows a field error; otherwise statusId must be non-zero before
                // the text is parsed as a long and passed on. The dialog stays open, so closing it
                // is left to the listener.
                price = priceEdt.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    priceEdt.setError(getString(R.string.error_property_price));
                } else {
                    if (statusId == 0) {
                        UIUtil.showLongSnackBar(getActivity(), getString(R.string.please_select_status));
                    } else {
                        clickListener.onSaveClick(statusId, Long.parseLong(price));
                    }
                }
                break;
            case R.id.btnReset:
                clickListener.onResetClick();
                break;
            case R.id.btnCancel:
                clickListener.onCancelClick();
                break;
        }
    }

    public interface ClickListener {
        void onSaveClick(int bookingStatusId, long priceRate);

        void onResetClick();

        void onCancelClick();
    }
}
