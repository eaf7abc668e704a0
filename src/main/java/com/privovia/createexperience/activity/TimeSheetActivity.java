/*
 * Shows one form for creating or editing a time sheet entry, chosen by the TYPE extra. addTime
 * builds a mode 1 launch that carries the date range, hour total and disabled dates, and
 * updateTime builds a mode 2 launch with only the entry id. onCreate reads the extras, wires the
 * buttons and then drives setup through TimeSheetPresenter, which answers through the view
 * callbacks here for the toolbar, the mode check, the hour spinners, the loaded entry and the
 * calendar. Spinner changes and button taps likewise pass through the presenter before the
 * matching callback updates StartTime, EndTime or the form. Submitting validates the fields and
 * hands them to the presenter, and UpdateSuccess closes the screen.
 */
package com.privovia.createexperience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privovia.R;
import com.privovia.createexperience.datamodel.Time;
import com.privovia.createexperience.mvp.timing.TimeSheetContractor;
import com.privovia.createexperience.mvp.timing.TimeSheetPresenter;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.calendar.CalendarListener;
import com.privovia.customview.calendar.fragment.CustomCalendarFragment;
import com.privovia.helper.CalendarHelper;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class TimeSheetActivity extends AppCompatActivity implements TimeSheetContractor.View, View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    TimeSheetPresenter presenter;
    Button btnCalendar, btnSubmit;
    Spinner startTime, endTime;
    EditText calendarDate, timeTitle, timeDescription;
    CustomProgressBar progress;
    CustomCalendarFragment calendarFragment;
    List<Time.DisabledDates>datesList;

    private int TypeId;
    private String ExpId;
    private String DateId;
    private String TimeId;
    private String StartTime;
    private String EndTime;
    private String FromDate, ToDate;
    private String ExpType;
    private int TotalHrs;

    private final static String TYPE = "TYPE";
    private final static String EXP_TYPE = "EXP_TYPE";
    private final static String TIME_ID = "TIME_ID";
    private final static String EXP_ID = "EXP_ID";
    private final static String DATE_ID = "DATE_ID";
    private final static String FROM_D = "FROM_D";
    private final static String TO_D = "TO_D";
    private final static String TOTAL_HRS = "TOTAL_HRS";
    private final static String DATE_LIST = "DATE_LIST";

    /**
     * Builds the mode 1 launch. The disabled dates travel as a Serializable extra, so the list's
     * concrete class and its elements must be serializable, or the cast or the parceling of the
     * extra fails.
     */
    public static Intent addTime(Context context, String Type, String ExpId, String DateId,
                            String FromDate, String ToDate, int TotalHrs,List<Time.DisabledDates>datesList) {
        Intent intent = new Intent(context, TimeSheetActivity.class);
        intent.putExtra(TYPE, 1);
        intent.putExtra(EXP_TYPE, Type);
        intent.putExtra(EXP_ID, ExpId);
        intent.putExtra(DATE_ID, DateId);
        intent.putExtra(FROM_D, FromDate);
        intent.putExtra(TO_D, ToDate);
        intent.putExtra(TOTAL_HRS, TotalHrs);
        intent.putExtra(DATE_LIST, (Serializable) datesList);
        return intent;
    }

    /**
     * Builds the mode 2 launch. No range, hour total, date id or disabled dates are sent, so
     * onCreate leaves those fields null and TotalHrs at -1 until UpdatedTimeSheet supplies the
     * hour total and date id.
     */
    public static Intent updateTime(Context context, String Type, String ExpId, String TimeId) {
        Intent intent = new Intent(context, TimeSheetActivity.class);
        intent.putExtra(TYPE, 2);
        intent.putExtra(EXP_TYPE, Type);
        intent.putExtra(EXP_ID, ExpId);
        intent.putExtra(TIME_ID, TimeId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_sheet_edit);
        progress = new CustomProgressBar(this);
        calendarFragment = new CustomCalendarFragment();

        // -1 marks a missing extra: TypeId then matches neither mode, and TotalHrs is skipped by
        // the end-hour guard in StartHour.
        TypeId = getIntent().getIntExtra(TYPE, -1);
        TotalHrs = getIntent().getIntExtra(TOTAL_HRS, -1);
        ExpId = getIntent().getStringExtra(EXP_ID);
        ExpType = getIntent().getStringExtra(EXP_TYPE);
        DateId = getIntent().getStringExtra(DATE_ID);
        FromDate = getIntent().getStringExtra(FROM_D);
        ToDate = getIntent().getStringExtra(TO_D);
        TimeId = getIntent().getStringExtra(TIME_ID);
        datesList = (List<Time.DisabledDates>) getIntent().getSerializableExtra(DATE_LIST);

        btnCalendar = findViewById(R.id.btn_time_sheet_calendar);
        btnSubmit = findViewById(R.id.btn_time_sheet_submit);
        Button btnCancel = findViewById(R.id.btn_time_sheet_cancel);
        calendarDate = findViewById(R.id.edt_time_sheet_calendar);
        timeTitle = findViewById(R.id.edt_time_sheet_title);
        timeDescription = findViewById(R.id.edt_time_sheet_desc);

        btnCalendar.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // The presenter is created after the views and intent fields are assigned because its
        // callbacks use them; the three calls ask for toolbar setup, the mode check and view setup
        // in that order.
        presenter = new TimeSheetPresenter(this);
        presenter.onInitialTask();
        presenter.onCheckTypeId(TypeId);
        presenter.onCreateView();
    }

    @Override
    public void InitialTask() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView textView = findViewById(R.id.home_tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView.setText((TypeId == 2) ? R.string.update_time_sheet : R.string.adding_time_sheet);
    }

    @Override
    public void CheckTypeId(int Id) {
        // In edit mode the date cannot be changed, so the calendar button is hidden and the stored
        // entry is requested by its id.
        if (Id == 2) {
            btnCalendar.setVisibility(View.GONE);
            presenter.onLoadTimeSheet(TimeId);
        }
    }

    @Override
    public void SpinnerAdapters() {
        startTime = findViewById(R.id.spinner_time_sheet_start_time);
        ArrayAdapter<CharSequence> startAdapter = ArrayAdapter.createFromResource(this,
                R.array.hour_of_the_day, android.R.layout.simple_spinner_item);
        startAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startTime.setAdapter(startAdapter);
        startTime.setOnItemSelectedListener(this);

        endTime = findViewById(R.id.spinner_time_sheet_end_time);
        ArrayAdapter<CharSequence> endAdapter = ArrayAdapter.createFromResource(this,
                R.array.hour_of_the_day, android.R.layout.simple_spinner_item);
        endAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endTime.setAdapter(endAdapter);
        endTime.setOnItemSelectedListener(this);
    }

    @Override
    public void UpdatedTimeSheet(List<Time> TimeList) {
        // Only the first Time is read. TotalHrs is assigned before the spinners move so that
        // StartHour, which reads it on the selection change, works with the loaded hour total.
        TotalHrs = TimeList.get(0).getTotalHours();
        for (Time.TimeSheet timeSheet : TimeList.get(0).getTimeSheetList()) {
            DateId = timeSheet.getDateId();
            calendarDate.setText(timeSheet.getScheduleDate());
            timeTitle.setText(timeSheet.getTitle());
            timeDescription.setText(timeSheet.getDescription());

            // Finds each stored hour by matching its text against the array entries, and a value
            // with no match leaves that spinner where it was. Moving the start spinner fires
            // StartHour, which for experience type 2 sets the end spinner again from TotalHrs.
            String[] startTimeArray = getResources().getStringArray(R.array.hour_of_the_day);
            for (int i = 0; i < startTimeArray.length; i++) {
                if (Objects.equals(timeSheet.getStartTime(), startTimeArray[i])) {
                    startTime.setSelection(i, true);
                }
                if (Objects.equals(timeSheet.getEndTime(), startTimeArray[i])) {
                    endTime.setSelection(i, true);
                }
            }
        }
    }

    @Override
    public void ShowCalendar() {
        // The calendar is limited to the FromDate to ToDate range passed by the list screen, minus
        // any disabled dates.
        calendarFragment.setMinDate(CalendarHelper.ConvertDate(FromDate));
        calendarFragment.setMaxDate(CalendarHelper.ConvertDate(ToDate));
        if (!datesList.isEmpty()) {
            ArrayList<String> strings = new ArrayList<>();
            for (Time.DisabledDates disabledDates : datesList) {
                strings.add(disabledDates.getDisableDates());
            }
            calendarFragment.setDisableDatesFromString(strings);
        }
        calendarFragment.show(getSupportFragmentManager(), "Start Date");
        calendarFragment.setCalendarListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                // The date is written in the format produced for the web service, and this text is
                // what ValidateInput later submits.
                calendarDate.setText(CalendarHelper.formatDateToWebservice(date));
                calendarFragment.dismiss();
            }
        });
    }

    @Override
    public void FailedResponse(String Message) {
        UIUtil.showShortSnackBar(this, Message);
    }

    @Override
    public void showProgressDialog() {
        progress.showProgress();
    }

    @Override
    public void hideProgressDialog() {
        progress.dismissProgress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_time_sheet_calendar:
                presenter.onShowCalendar();
                break;
            case R.id.btn_time_sheet_submit:
                presenter.onValidateInput();
                break;
            case R.id.btn_time_sheet_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void StartHour(AdapterView<?> adapterView, int i) {
        String Message = "Allowed Time Limit Is " + TotalHrs + "Hours. Please Change The Start Time";
        // ArrayAdapter ids equal positions, so this is the start position plus the allowed hours:
        // start 9 with TotalHrs 3 gives end position 12.
        long endItemSelected = adapterView.getSelectedItemId() + TotalHrs;

        // For experience type 2 the end hour is not chosen by the user but fixed at start plus
        // TotalHrs, so the end spinner is disabled.
        if (Objects.equals(ExpType, "2")) {
            endTime.setEnabled(false);

            // A start is refused only when its end would fall past the end spinner's last hour.
            if (endItemSelected > endTime.getCount() - 1) {
                // Moving both spinners to position 0 fires this listener again, and that pass
                // records StartTime for the first hour. For example, with a 24-entry array and
                // TotalHrs 3, start position 21 gives 24, past the last index 23, so it is
                // refused, while position 20 gives 23 and is accepted.
                startTime.setSelection(0, true);
                endTime.setSelection(0, true);
                Toast.makeText(this, Message, Toast.LENGTH_SHORT).show();
            } else {
                StartTime = adapterView.getItemAtPosition(i).toString();
                // With TotalHrs at -1, as before an edit load, the start is still accepted but the
                // end spinner is left alone.
                if (TotalHrs >= 0) {
                    endTime.setSelection((int) endItemSelected, true);
                }
            }
        } else {
            StartTime = adapterView.getItemAtPosition(i).toString();
        }
    }

    @Override
    public void EndHour(AdapterView<?> adapterView, int i) {
        // Records the hour text itself, not its position, and ValidateInput submits this string.
        EndTime = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener, so the id of the spinner that fired decides which
        // presenter call runs.
        switch (parent.getId()) {
            case R.id.spinner_time_sheet_start_time:
                presenter.onStartHour(parent, position);
                break;
            case R.id.spinner_time_sheet_end_time:
                presenter.onEndHour(parent, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void ValidateInput() {
        calendarDate.setError(null);
        timeTitle.setError(null);
        timeDescription.setError(null);

        String date = calendarDate.getText().toString().trim();
        String title = timeTitle.getText().toString().trim();
        String description = timeDescription.getText().toString().trim();
        // Checks run in the order date, title, description, and only the first empty field is
        // reported; the start and end hours are sent as stored, with no check here.
        if (TextUtils.isEmpty(date)) {
            Toast.makeText(this, "Select schedule date!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "Enter title!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(description)) {
            Toast.makeText(this, "Enter description!", Toast.LENGTH_SHORT).show();
        } else if (TypeId == 2) {
            presenter.onMakeTimeSheet(TypeId, ExpId, TimeId, title, description, date, StartTime, EndTime);
        } else {
            presenter.onMakeTimeSheet(TypeId, ExpId, DateId, title, description, date, StartTime, EndTime);
        }
    }

    @Override
    public void UpdateSuccess() {
        // The same message is shown in both modes. When the form was launched from
        // ListTimeSheetActivity, finishing returns there, and its onResume reloads the list.
        Toast.makeText(this, "Time sheet added successfully!", Toast.LENGTH_SHORT).show();
        finish();
    }
}
