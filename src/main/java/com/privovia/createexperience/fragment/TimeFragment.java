/*
 * Manages the scheduling step of experience creation as the View side of TimingFragmentPresenter.
 * It lists the saved schedule dates and lets the user pick a start date in a calendar dialog. The
 * end date is worked out from a per-experience day count, and the range goes to the presenter.
 * Clicks and adapter events become presenter calls, and the presenter calls back the contractor
 * methods here. The experience type, day count and chosen dates are kept in fields shared between
 * SetPreviousData, the calendar listener and AddScheduleDate. The date list must be filled by
 * SetPreviousData before a start date is picked, or TotalDays is still 0.
 */
package com.privovia.createexperience.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.createexperience.activity.CreateExperienceActivity;
import com.privovia.createexperience.activity.ListTimeSheetActivity;
import com.privovia.createexperience.adapter.TimingAdapter;
import com.privovia.createexperience.datamodel.CreateExperience;
import com.privovia.createexperience.datamodel.Schedule;
import com.privovia.createexperience.mvp.timing.TimingFragmentContractor;
import com.privovia.createexperience.mvp.timing.TimingFragmentPresenter;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.calendar.CalendarListener;
import com.privovia.customview.calendar.fragment.CustomCalendarFragment;
import com.privovia.helper.CalendarHelper;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeFragment extends Fragment implements TimingFragmentContractor.View, View.OnClickListener, TimingAdapter.ListingItemClickListener {
    private static final String USER_ID = "USER_ID";
    private static final String EXP_ID = "EXP_ID";
    private static final String LIST = "LIST";
    private String UserId, ExpId,ExpType;
    /**
     * Length of a date range in days; set only for types other than EXPERIENCE, so for that type
     * it stays 0 unless an earlier call set it.
     */
    private int TotalDays;
    List<CreateExperience.Timing> list;
    RecyclerView recyclerView;
    TimingFragmentPresenter presenter;
    CustomCalendarFragment calendarFragment;
    LinearLayout noDate,toDateLayoutView;
    CustomProgressBar progress;
    Button startDate, endDate, submitDate;
    /**
     * Set only by the calendar listener; both stay null until a start date is picked, which keeps
     * AddScheduleDate from sending anything.
     */
    Date fromDate = null, toDate = null;
    /**
     * Compared against getExperienceType(): EXPERIENCE hides the to-date view and sends a single
     * date, IMMERSION sends a from and to range.
     */
    private final static String EXPERIENCE = "2";
    private final static String IMMERSION = "1";

    public TimeFragment() {
        // Required empty public constructor
    }

    public static TimeFragment newInstance(String UserId, String ExpId, List<CreateExperience.Timing> list) {
        TimeFragment fragment = new TimeFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, UserId);
        args.putString(EXP_ID, ExpId);
        args.putSerializable(LIST, (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TimingFragmentPresenter(this);
        progress = new CustomProgressBar(getActivity());
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
            ExpId = getArguments().getString(EXP_ID);
            list = (List<CreateExperience.Timing>) getArguments().getSerializable(LIST);

        }
        // A single calendar dialog is reused for every pick, so a minimum date set by
        // SetPreviousData or SetMinDate applies to later openings.
        calendarFragment = new CustomCalendarFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_timing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_timing_list);
        noDate = view.findViewById(R.id.ll_no_time_list);
        toDateLayoutView = view.findViewById(R.id.ll_toDate_view);
        startDate = view.findViewById(R.id.btn_time_startDate);
        endDate = view.findViewById(R.id.btn_time_endDate);
        submitDate = view.findViewById(R.id.btn_exp_apply_date);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        submitDate.setOnClickListener(this);
        // Requires the list argument to be non-null, since SetPreviousData iterates it directly.
        SetPreviousData(list);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void submitFragment() {
        // Submitting this step only asks the presenter to reload the saved data for the user and
        // experience; dates are posted earlier through the apply button.
        presenter.onGetPreviousData(UserId, ExpId);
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
    public void SetPreviousData(List<CreateExperience.Timing> experienceTimingsList) {
        for (CreateExperience.Timing record : experienceTimingsList) {
            List<Schedule> scheduleList = record.getScheduleList();
            // Type and day count are always read from the first record, whichever record the loop
            // is on.
            ExpType = experienceTimingsList.get(0).getExperienceType();
            if (ExpType.equals(EXPERIENCE)){
                toDateLayoutView.setVisibility(View.GONE);

            }
            else {
                TotalDays = experienceTimingsList.get(0).getDateCount();
            }

            // With saved dates the list is shown; with none, the empty view is shown and the
            // calendar cannot go before today.
            if (!scheduleList.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                noDate.setVisibility(View.GONE);
                TimingAdapter adapter = new TimingAdapter(scheduleList, this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            } else {
                calendarFragment.setMinDate(new Date());
                recyclerView.setVisibility(View.GONE);
                noDate.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void SetMinDate(String MaxDate) {
        // Dashes are replaced with slashes so a date such as yyyy-MM-dd parses with this pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        Date dateObj = null;
        try {

            c.setTime(formatter.parse(MaxDate.replace("-", "/")));
            // The minimum becomes the day after MaxDate, so a date already taken cannot be picked
            // again; a month-end date rolls over to the first of the next month.
            c.add(Calendar.DATE, 1);
            // The format-then-parse round trip gives back a Date for that day at midnight in the
            // default time zone.
            dateObj = formatter.parse(formatter.format(c.getTime()).replace("-", "/"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If MaxDate fails to parse, dateObj stays null and null is passed to setMinDate.
        calendarFragment.setMinDate(dateObj);

    }

    @Override
    public void ShowToastResponse() {
        Toast.makeText(getActivity(), R.string.time_msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void FailedResponse(String Message) {
        UIUtil.showShortSnackBar(getActivity(), Message);
    }

    @Override
    public void SuccessResponse(List<CreateExperience> list, List<CreateExperience> list1, List<CreateExperience.CategoriesFields> categoriesFieldsList, List<CreateExperience.LanguageFields> languageFieldsList, List<CreateExperience.CurrencyFields> currencyFieldsList, List<CreateExperience.Basic> basicList, List<CreateExperience.Language> languageList, List<CreateExperience.Organisation> organisationList, List<CreateExperience.ExperienceTitle> experienceTitleList, List<CreateExperience.Timing> timingList, List<CreateExperience.TagLine> tagLineList, List<CreateExperience.Photos> photosList, List<CreateExperience.WhatYouWillDo> whatYouWillDoList, List<CreateExperience.WhereYouWillBe> whereYouWillBeList, List<CreateExperience.WhereWeWillMeet> whereWeWillMeetList, List<CreateExperience.WhatYouWillProvide> whatYouWillProvideList, List<CreateExperience.NoteTOGuest> NoteToGuest, List<CreateExperience.AboutYou> aboutYouList, List<CreateExperience.GuestRequirement> guestRequirementList, List<CreateExperience.GroupSize> groupSizeList, List<CreateExperience.Price> priceList, List<CreateExperience.CancellationPolicy> cancellationPolicyList) {
        if (getActivity() instanceof CreateExperienceActivity) {
            ((CreateExperienceActivity) getActivity()).setPreviousData(list, list1, categoriesFieldsList, languageFieldsList, currencyFieldsList,
                    basicList, languageList, organisationList, experienceTitleList, timingList, tagLineList, photosList,
                    whatYouWillDoList, whereYouWillBeList, whereWeWillMeetList, whatYouWillProvideList, NoteToGuest, aboutYouList,
                    guestRequirementList, groupSizeList, priceList, cancellationPolicyList);
            // The progress dialog is dismissed only when the host is CreateExperienceActivity.
            hideProgressDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_time_startDate:
                // The current day count is handed to the presenter, which passes it back to
                // ShowFromDateDialog for the end-date sum.
                presenter.onShowFromDateDialog(TotalDays);
                break;
            case R.id.btn_exp_apply_date:
                presenter.onAddScheduleDate();
                break;
        }
    }

    @Override
    public void ShowFromDateDialog(int TotalDays) {
        calendarFragment.show(getChildFragmentManager(), "Start Date");
        calendarFragment.setCalendarListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date mdate, View view) {
                fromDate = mdate;
                startDate.setText(CalendarHelper.formatDateToWebservice(fromDate));
                Calendar c = Calendar.getInstance();
                c.setTime(fromDate);
                // The end date is start plus TotalDays - 1 days, so the range covers TotalDays
                // days inclusive; with TotalDays 3 and start day X the end is X+2, and with
                // TotalDays 0 it is one day before the start.
                c.add(Calendar.DATE, (TotalDays - 1));
                toDate = c.getTime();
                Log.d("toDate", String.valueOf(CalendarHelper.formatDateToWebservice(toDate)));
                endDate.setText(CalendarHelper.formatDateToWebservice(toDate));

                // The dialog closes after one pick; a later pick overwrites both fromDate and
                // toDate.
                calendarFragment.dismiss();

            }
        });

    }

    @Override
    public void AddScheduleDate() {
        // Nothing is sent until a start date has been picked, which also sets toDate.
        if (fromDate != null && toDate!= null) {
            if (IMMERSION.equals(ExpType) && (fromDate != null && toDate!= null) ) {
                presenter.onSubmitScheduleDate(UserId, ExpId, CalendarHelper.formatDateToWebservice(fromDate), CalendarHelper.formatDateToWebservice(toDate));
            } else {
                // Every type other than IMMERSION sends fromDate as both the start and the end, so
                // the computed toDate is not used.
                presenter.onSubmitScheduleDate(UserId, ExpId, CalendarHelper.formatDateToWebservice(fromDate), CalendarHelper.formatDateToWebservice(fromDate));
            }
        }
    }

    @Override
    public void onListClicked(Schedule record) {
        // The chosen date's id and status and the experience type go to ListTimeSheetActivity.
        Intent intent = ListTimeSheetActivity.newInstance(getContext(), UserId, ExpId, record.getDateId(),record.getDateStatus(),ExpType);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);

    }

    @Override
    public void onDeleteClicked(Schedule record) {
        // Deletion is keyed only by the date id within this user and experience.
        presenter.onDeleteSchedule(UserId, ExpId, record.getDateId());
    }

    @Override
    public void onActivateClicked(Schedule record) {
        // Sends the opposite of the current status: an active date sends "0" and an inactive one
        // sends "1".
        if (record.getDateStatus()) {
            presenter.onChangeScheduleStatus(UserId, ExpId, record.getDateId(), "0");
        } else {
            presenter.onChangeScheduleStatus(UserId, ExpId, record.getDateId(), "1");
        }
    }
}
