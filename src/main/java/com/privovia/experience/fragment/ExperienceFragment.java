/*
 * Shows a list of experiences that can be filtered by type, category and a date range, as the view
 * half of a presenter pair. Every button click goes straight to ExperienceFragmentPresenter, and
 * the presenter calls back into the contract methods here to show progress, the loaded data, the
 * filter dialogs and favorite results. The fragment holds the filter state itself: checked type
 * and category ids reported by the dialog adapters, and start and end dates picked in one shared
 * calendar fragment. Apply and end-date selection send that state to the presenter together with
 * userId. Each data load rebuilds the list adapter and both filter adapters.
 */
package com.privovia.experience.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.viewanimator.ViewAnimator;
import com.privovia.R;
import com.privovia.customview.calendar.CalendarListener;
import com.privovia.customview.calendar.fragment.CustomCalendarFragment;
import com.privovia.datamodel.WishListItem;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.experience.adapter.ExperienceAdapter;
import com.privovia.experience.adapter.dialogue.CategoryAdapter;
import com.privovia.experience.adapter.dialogue.TypeAdapter;
import com.privovia.experience.datamodel.experience_list.Experiences;
import com.privovia.experience.datamodel.experience_list.dialogue.CategoryData;
import com.privovia.experience.datamodel.experience_list.dialogue.TypeData;
import com.privovia.experience.mvp.ExperienceFragment.ExperienceFragmentContract;
import com.privovia.experience.mvp.ExperienceFragment.ExperienceFragmentPresenter;
import com.privovia.helper.CalendarHelper;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.fragment.BottomSheetWishListFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the presenter's view contract, the click listener for all seven buttons, the two
 * dialog adapters' selection listeners and the wish-list sheet listener.
 */
public class ExperienceFragment extends Fragment implements View.OnClickListener, ExperienceFragmentContract.view, TypeAdapter.TypeSelectionChangeListener, CategoryAdapter.CategorySelectionChangeListener, BottomSheetWishListFragment.WishListBottomSheetListener {

    /**
     * Set only in loadExperienceList, so the favorite callbacks below need onDataReceived to have
     * run first.
     */
    ExperienceAdapter adapter;
    LinearLayout progressBar, noDataText, dateView;
    String userId;
    RecyclerView recyclerView;
    Button type, category, arrival, depart, reset, date, retry;
    ExperienceFragmentPresenter presenter;
    /**
     * Holds the same list objects handed to the dialog adapters, not copies, so Reset unchecking
     * these items changes what the adapters hold.
     */
    List<TypeData> copyOfTypeDataList;
    List<CategoryData> copyOfCategoryDataList;
    /**
     * One instance serves both the arrival and the depart picker; each dialog sets its own minimum
     * date and listener before use.
     */
    CustomCalendarFragment calendarFragment;
    /**
     * Ids of the checked types, kept in the order they were checked and joined with commas on
     * Apply.
     */
    private List<String> stringTypeArrayList = new ArrayList<>();
    private List<String> stringCategoryArrayList = new ArrayList<>();
    /**
     * Set by the arrival picker and required before the depart picker may open.
     */
    Date startDate = null;
    Date endDate = null;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CategoryAdapter categoryAdapter;
    private TypeAdapter typeAdapter;

    /**
     * Packs the two strings into the arguments bundle, which the framework keeps when the fragment
     * is re-created.
     */
    public static ExperienceFragment newInstance(String param1, String param2) {
        ExperienceFragment fragment = new ExperienceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; every presenter request below sends this value.
        userId = AppPreference.getString(getActivity(), "userid");
        calendarFragment = new CustomCalendarFragment();
        // Today as the earliest selectable day until an arrival date raises it.
        calendarFragment.setMinDate(new Date());
        presenter = new ExperienceFragmentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before the presenter is asked to load, so the fields its callbacks use are
        // already set.
        View view = inflater.inflate(R.layout.fragment_experience, container, false);
        initView(view);
        presenter.onCreateView(userId);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_exp_list);
        type = view.findViewById(R.id.btn_exp_Type);
        category = view.findViewById(R.id.btn_exp_Category);
        arrival = view.findViewById(R.id.btn_exp_startDate);
        depart = view.findViewById(R.id.btn_exp_endDate);
        reset = view.findViewById(R.id.btn_exp_reset_date);
        retry = view.findViewById(R.id.btn_try_again);
        date = view.findViewById(R.id.date_view);

        progressBar = view.findViewById(R.id.exp_progress_bar);
        dateView = view.findViewById(R.id.ll_exp_date);
        noDataText = view.findViewById(R.id.exp_no_data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type.setOnClickListener(this);
        category.setOnClickListener(this);
        arrival.setOnClickListener(this);
        depart.setOnClickListener(this);
        reset.setOnClickListener(this);
        date.setOnClickListener(this);
        retry.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // Each case only forwards to the presenter; retry repeats the initial load by making the
        // same call as onCreateView.
        switch (view.getId()) {
            case R.id.btn_try_again:
                presenter.onCreateView(userId);
                break;
            case R.id.btn_exp_Type:
                presenter.onShowTypeDialog();
                break;
            case R.id.btn_exp_Category:
                presenter.onShowCategoryDialog();
                break;
            case R.id.btn_exp_startDate:
                presenter.onShowArrivalDateDialog();
                break;
            case R.id.btn_exp_endDate:
                presenter.onShowDepartDateDialog();
                break;
            case R.id.btn_exp_reset_date:
                presenter.resetCalendarDates();
                break;
            case R.id.date_view:
                presenter.onShowHideDateViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowHideDateViews() {
        // Toggles the date row: from GONE it becomes visible and the label changes to Hide dates,
        // otherwise it is hidden and the label goes back.
        if (dateView.getVisibility() == View.GONE) {
            dateView.setVisibility(View.VISIBLE);
            date.setText(R.string.hide_dates);

            // The date row fades in from alpha 0 to 1 over 500 ms when shown; hiding has no
            // animation.
            ViewAnimator.animate(recyclerView)
                    .duration(800)
                    .andAnimate(dateView)
                    .translationY(0, 0)
                    .duration(500)
                    .alpha(0, 1)
                    .start();

        } else {
            date.setText(R.string.select_date);
            dateView.setVisibility(View.GONE);
        }
    }


    @Override
    public void updateUnFavoriteProperty(String id) {
        // Reflects a successful remove-from-favorites in the adapter.
        adapter.unFavoriteProperty(id);
    }

    @Override
    public void updateUnFavoriteFailed(String id, String message) {
        // The remove failed, so the item is marked favorite again; the message is not shown.
        adapter.favoriteProperty(id);
    }


    @Override
    public void showProgressDialog() {
        // Loading state hides both the list and the no-data text.
        progressBar.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressDialog() {
        // Shows the list even when the loaded list is empty; only showErrorDataReceived shows the
        // no-data text.
        progressBar.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExperienceClicked(int position, List<Experiences> experiences) {
        // The position is one more than the list index: position 1 opens experiences.get(0).
        Log.d("onExperienceClicked ", experiences.get(position - 1).getExpId() + " " + userId);
        startActivity(new Intent(ExperienceDetailActivity.newInstance(getActivity(), String.valueOf(experiences.get(position - 1).getExpId()), userId)));
    }

    @Override
    public void onResetButtonClicked() {
        // Formatting today as MM/dd/yyyy and parsing it back drops the time of day, giving today
        // at midnight in the default time zone as the new minimum.
        String todaysDate = new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = formatter.parse(todaysDate);
            // Button labels go back to their placeholders and the full unfiltered list is
            // requested again.
            arrival.setText(R.string.start_date);
            depart.setText(R.string.end_date);
            calendarFragment.setMinDate(date);
            presenter.onCreateView(userId);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadIntoBottomSheetList(List<WishListItem> wishList, String propertyId) {
        // The third argument is passed through as given; setWishListInterface then hands this
        // fragment to the sheet as its listener.
        BottomSheetWishListFragment wishListFragment = BottomSheetWishListFragment.newInstance(wishList, propertyId, "2");
        wishListFragment.setWishListInterface(this);
        wishListFragment.show(getChildFragmentManager(), wishListFragment.getTag());
    }

    @Override
    public void onDataReceived(List<Experiences> list, List<TypeData> typeDataList, List<CategoryData> categoryDataList) {
        //show experience list
        loadExperienceList(list);
        //show type list
        this.copyOfTypeDataList = typeDataList;
        // A new adapter is built on every load, so check marks come from the TypeData objects
        // rather than from an earlier adapter.
        typeAdapter = new TypeAdapter(this, typeDataList);
        //show category list
        this.copyOfCategoryDataList = categoryDataList;
        categoryAdapter = new CategoryAdapter(this, categoryDataList);
    }

    @Override
    public void showErrorDataReceived(String message) {
        // The message is not shown; only the no-data text and the hidden list signal the error.
        noDataText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void loadExperienceList(List<Experiences> list) {
        // Builds a new adapter and layout manager for each load, replacing whatever list was
        // shown.
        adapter = new ExperienceAdapter(presenter, list, userId, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showExperienceTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog view is inflated fresh each time but reuses typeAdapter, so check marks stay
        // between openings; the adapter was given this fragment as its selection listener.
        View view = getLayoutInflater().inflate(R.layout.dialogue_exp_type_layout, null);
        builder.setView(view);
        RecyclerView rvType = view.findViewById(R.id.rv_exp_dialogue);

        rvType.setAdapter(typeAdapter);
        rvType.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Apply sends the joined ids of the checked types; with none checked an empty string is
        // sent.
        builder.setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.loadSelectedType(userId, getSelectedIds());
                dialogInterface.dismiss();
                // The ids are cleared after Apply or Reset. Cancel keeps them, so the next Apply also
                // sends ids chosen before the cancel.
                stringTypeArrayList.clear();
            }

            // Joins ids with commas and no trailing comma: ["3","7","9"] gives "3,7,9", ["4"]
            // gives "4", an empty list gives "".
            private String getSelectedIds() {
                StringBuilder stringBuilder = new StringBuilder();
                int size = stringTypeArrayList.size();
                for (int loop = 0; loop < size; loop++) {
                    stringBuilder.append(stringTypeArrayList.get(loop));
                    if (1 != size) {
                        if (!(loop == size - 1)) {
                            stringBuilder.append(",");
                        }
                    }
                }
                return stringBuilder.toString();
            }
        });

        // Cancel only closes the dialog; checked ids and check marks are kept.
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // Reset forgets the collected ids, unchecks every type item and reloads the unfiltered
        // list; copyOfTypeDataList must already be set by onDataReceived.
        builder.setNegativeButton(R.string.reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                stringTypeArrayList.clear();
                for (TypeData data : copyOfTypeDataList) {
                    data.setTypeIsChecked(false);
                    presenter.onCreateView(userId);
                }
            }
        });
        builder.show();
    }

    @Override
    public void showExperienceCategoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialogue_exp_category_layout, null);
        builder.setView(view);
        RecyclerView rvCategory = view.findViewById(R.id.rv_exp_dialogue_category);

        rvCategory.setAdapter(categoryAdapter);
        // Categories are shown two per row, unlike the single-column type list.
        rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Apply sends the joined category ids and then clears them, as the type dialog does.
        builder.setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                presenter.loadSelectedCategory(userId, getSelectedIds());
                dialogInterface.dismiss();
                stringCategoryArrayList.clear();
            }

            // Same joining as the type dialog: ["2","5"] gives "2,5", an empty list gives "".
            private String getSelectedIds() {
                StringBuilder stringBuilder = new StringBuilder();
                int size = stringCategoryArrayList.size();
                for (int loop = 0; loop < size; loop++) {
                    stringBuilder.append(stringCategoryArrayList.get(loop));
                    if (1 != size) {
                        if (!(loop == size - 1)) {
                            stringBuilder.append(",");
                        }
                    }
                }
                return stringBuilder.toString();
            }
        });

        // Cancel keeps the collected category ids, so a later Apply still sends them.
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // Clears the category ids, unchecks every category item and reloads; needs
        // copyOfCategoryDataList from onDataReceived.
        builder.setNegativeButton(R.string.reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                stringCategoryArrayList.clear();
                for (CategoryData data : copyOfCategoryDataList) {
                    data.setCategoryIsChecked(false);
                    presenter.onCreateView(userId);
                }
            }
        });
        builder.show();
    }

    @Override
    public void showExperienceStartDateDialog() {
        // Resets the minimum to today, undoing any raise made by the depart picker on the shared
        // calendar.
        calendarFragment.setMinDate(new Date());
        calendarFragment.show(getChildFragmentManager(), "ArrivalDate");
        // The listener is replaced on each opening, so a pick is always handled by the dialog that
        // opened the calendar.
        calendarFragment.setCalendarListener(new CalendarListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                startDate = date;
                Log.d("Arrival Date", String.valueOf(CalendarHelper.formatDateToWebservice(date)));
                Toast.makeText(getActivity(), "Now select checkout date!", Toast.LENGTH_SHORT).show();
                // Both buttons show the arrival date, a one-day range, until a depart date is
                // picked; no request is sent yet.
                arrival.setText(CalendarHelper.formatDateToWebservice(date));
                depart.setText(CalendarHelper.formatDateToWebservice(date));
                calendarFragment.dismiss();
            }
        });
    }

    @Override
    public void showExperienceEndDateDialog() {
        // Without an arrival date the picker does not open and a snackbar asks for one first.
        if (startDate == null) {
            UIUtil.showShortSnackBar(getActivity(), getString(R.string.pls_select_arrive_date));
        } else {
            // This raises the minimum on the shared calendar, so the end date cannot be before the
            // arrival date. The start-date dialog lowers it to today again.
            calendarFragment.setMinDate(startDate);
            calendarFragment.show(getChildFragmentManager(), "DepartDate");
            calendarFragment.setCalendarListener(new CalendarListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    // Only the depart pick sends the date filter, formatted for the web service,
                    // with the stored arrival date.
                    endDate = date;
                    Log.d("Depart Date", String.valueOf(CalendarHelper.formatDateToWebservice(date)));
                    depart.setText(CalendarHelper.formatDateToWebservice(date));
                    calendarFragment.dismiss();
                    presenter.loadSelectedDates(userId, CalendarHelper.formatDateToWebservice(startDate), CalendarHelper.formatDateToWebservice(endDate));
                }
            });
        }
    }

    @Override
    public void onTypeSelectionChangeListener(TypeData data, boolean selected) {
        // The adapter reports every check change; checked ids are appended and unchecked ones
        // removed.
        Log.d("onCheckedChanged", String.valueOf(selected));
        if (selected) {
            // Checking the same item twice adds its id twice, and one uncheck removes only the
            // first copy.
            stringTypeArrayList.add(data.getTypeId());
        } else {
            // remove here takes the id as an object, so it removes by value, not by index.
            if (stringTypeArrayList.contains(data.getTypeId())) {
                stringTypeArrayList.remove(data.getTypeId());
            }
        }
    }

    @Override
    public void onCategorySelectionChangeListener(CategoryData data, boolean selected) {
        // Same bookkeeping as for types, on the category id list.
        if (selected) {
            stringCategoryArrayList.add(data.getCategoryId());
        } else {
            if (stringCategoryArrayList.contains(data.getCategoryId())) {
                stringCategoryArrayList.remove(data.getCategoryId());
            }
        }
    }

    @Override
    public void onPropertyAdded(String id) {
        // The wish-list sheet reported success, so the item shows as favorite.
        adapter.favoriteProperty(id);
    }

    @Override
    public void onPropertyAddError(String id, String message) {
        // The add failed, so the item goes back to not favorite and the message is shown.
        adapter.unFavoriteProperty(id);
        UIUtil.showShortSnackBar(getActivity(), message);
    }

}
