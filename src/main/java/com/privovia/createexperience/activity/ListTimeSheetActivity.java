/*
 * Lists the time sheet entries of one experience date and is the starting point for adding,
 * editing, deleting and toggling them. Callers build the launch intent with newInstance. onCreate
 * reads its extras and creates a TimingListPresenter, and each onResume asks that presenter to
 * load the list for ExpId and DateId. The view callbacks fill the RecyclerView and cache the date
 * range, hour total, remaining days and disabled dates from the loaded data. CreateTimeSheet
 * reuses that cache when it opens the add form in TimeSheetActivity, while row taps from
 * TimeSheetAdapter go to the presenter, except edit, which opens the form directly.
 */
package com.privovia.createexperience.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.adapter.TimeSheetAdapter;
import com.privovia.createexperience.datamodel.Time;
import com.privovia.createexperience.mvp.timing.TimingListContractor;
import com.privovia.createexperience.mvp.timing.TimingListPresenter;
import com.privovia.customview.CustomProgressBar;
import com.privovia.util.UIUtil;

import java.util.List;

public class ListTimeSheetActivity extends AppCompatActivity implements TimingListContractor.View,
        TimeSheetAdapter.ListingItemClickListener, View.OnClickListener {
    private static final String EXP_ID = "EXP_ID";
    private static final String DATE_ID = "DATE_ID";
    private static final String USER_ID = "USER_ID";
    private static final String TYPE = "TYPE";
    private static final String STATUS = "STATUS";
    private String UserId;
    private String ExpId;
    private String DateId;
    private String FromDate;
    private String ToDate;
    private String ExpType;
    TimingListPresenter presenter;
    Button btnAddTimeSheet;
    CustomProgressBar progress;
    RecyclerView recyclerView;
    LinearLayout noDateFound;
    private int TotalDays;
    private int RemainingDays;
    private int TotalHrs;
    private Boolean Status;
    List<Time.TimeSheet> sheetList;
    List<Time.DisabledDates> datesList;

    /**
     * Packs the arguments as extras under the keys above, and onCreate reads them back under the
     * same keys, so a key changed here must change there too.
     */
    public static Intent newInstance(Context context, String UserId, String ExpId, String DateId, Boolean Status,
                                         String Type) {
        Intent intent = new Intent(context, ListTimeSheetActivity.class);
        intent.putExtra(USER_ID, UserId);
        intent.putExtra(EXP_ID, ExpId);
        intent.putExtra(DATE_ID, DateId);
        intent.putExtra(STATUS, Status);
        intent.putExtra(TYPE, Type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_list);
        presenter = new TimingListPresenter(this);
        presenter.onSetupToolBar();
        progress = new CustomProgressBar(this);

        UserId = getIntent().getStringExtra(USER_ID);
        ExpId = getIntent().getStringExtra(EXP_ID);
        DateId = getIntent().getStringExtra(DATE_ID);
        // Status is stored as a boolean extra, so a missing value reads as false here.
        Status = getIntent().getExtras().getBoolean(STATUS);
        ExpType = getIntent().getStringExtra(TYPE);

        btnAddTimeSheet = findViewById(R.id.btn_create_time_sheet);
        recyclerView = findViewById(R.id.rv_time_sheet_list);
        noDateFound = findViewById(R.id.ll_no_time_sheet_list);

        btnAddTimeSheet.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reruns the query each time the screen comes back to
        // the front, for example after the add or edit form finishes, so the list shows the latest
        // entries.
        presenter.onLoadTimeSheetList(ExpId,DateId);
    }

    @Override
    public void SetupToolBar() {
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
        textView.setText(R.string.add_time);
    }

    @Override
    public void SetTimeSheetList(List<Time> TimeList) {
        // Each Time overwrites the same fields and rebinds the list, so with several entries the
        // last one decides what is shown and what CreateTimeSheet uses; an empty list changes
        // nothing and leaves the previous state in place.
        for (Time time : TimeList) {
            // DateId is replaced by the loaded value, so later presses of the add button send the
            // loaded date id rather than the one from the intent.
            DateId = time.getDateId();
            FromDate = time.getFromDate();
            ToDate = time.getToDate();
            TotalDays = time.getTotalDays();
            TotalHrs = time.getTotalHours();
            RemainingDays = time.getRemainingDays();
            sheetList = time.getTimeSheetList();
            datesList = time.getDatesList();

            if (!sheetList.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                noDateFound.setVisibility(View.GONE);
                // A fresh adapter is built on every load with this activity as its click listener,
                // which is how edit, delete and activate taps reach the methods below.
                TimeSheetAdapter adapter = new TimeSheetAdapter(sheetList, this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noDateFound.setVisibility(View.VISIBLE);
            }
        }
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
    public void CreateTimeSheet(String ExperienceId, String DateId) {
        // RemainingDays starts at 0 and is only set by SetTimeSheetList, so a press before the
        // first load, or when the loaded value is 0, shows the message instead of opening the
        // form.
        if (RemainingDays != 0) {
            // Hands over the range, hour total and disabled dates cached by the last load, so the
            // form can limit its calendar and hour pickers.
            startActivity(new Intent(TimeSheetActivity.addTime(this, ExpType, ExperienceId, DateId,
                    FromDate, ToDate, TotalHrs,datesList)));
            overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
        } else {
            Toast.makeText(this, R.string.time_sheet_msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onEditClicked(Time.TimeSheet timeSheet) {
        startActivity(new Intent(TimeSheetActivity.updateTime(this, ExpType, ExpId, timeSheet.getTimeId())));
        overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
    }

    @Override
    public void onDeleteClicked(Time.TimeSheet timeSheet) {
        presenter.onDeleteClicked(ExpId, timeSheet.getTimeId());
    }

    @Override
    public void onActivateClicked(Time.TimeSheet timeSheet) {
        // Sends the opposite of the current flag: an active entry (true) goes out as "0" and an
        // inactive one as "1".
        if (timeSheet.getStatus()) {
            presenter.onActivateClicked(ExpId, timeSheet.getTimeId(), "0");
        } else {
            presenter.onActivateClicked(ExpId, timeSheet.getTimeId(), "1");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_create_time_sheet) {
            presenter.onCreateTimeSheet(ExpId, DateId);
        }
    }

}
