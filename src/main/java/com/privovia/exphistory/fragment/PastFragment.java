/*
 * Shows the past-bookings list that HistoryTabFragment hands in, and handles the actions a user
 * starts from a row or from its overflow menu. The list travels in the arguments and is given to
 * HPresenter in onViewCreated. SetPreviousData, the View callback, either fills the RecyclerView
 * or shows the empty-state layout. Cancel and message actions go through the same presenter, whose
 * CancelSuccess and ReviewSuccess callbacks redraw this tab from the past half of their result.
 */
package com.privovia.exphistory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.customview.CustomProgressBar;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.customview.HistoryOptionPopup;
import com.privovia.exphistory.adapter.HistoryAdapter;
import com.privovia.exphistory.adapter.ViewTimingAdapter;
import com.privovia.exphistory.custom.CancelDialogFragment;
import com.privovia.exphistory.datamodel.ExperienceHistory;
import com.privovia.exphistory.mvp.HContractor;
import com.privovia.exphistory.mvp.HPresenter;
import com.privovia.listings.activity.ListingProfileActivity;
import com.privovia.util.UIUtil;

import java.util.ArrayList;

public class PastFragment extends Fragment implements HContractor.View, HistoryAdapter.ListingItemClickListener, HistoryOptionPopup.ExpOptionClickListener {
    /**
     * These keys only need to match between newInstance and the reads in this class. They are
     * separate from the key HistoryTabFragment uses for its own arguments.
     */
    private static final String USER_ID = "USER_ID";
    private static final String LIST = "LIST";
    private String UserId;
    HistoryAdapter adapter;
    RecyclerView recyclerView;
    private HPresenter presenter;
    CustomProgressBar mProgressBar;
    LinearLayout layout;

    public static PastFragment newInstance(String userId, ArrayList<ExperienceHistory> pastList) {
        PastFragment fragment = new PastFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putSerializable(LIST, pastList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the view exists so that onViewCreated can hand it the list straight away.
        presenter = new HPresenter(this);
        mProgressBar = new CustomProgressBar(getActivity());
        if (getArguments() != null) {
            UserId = getArguments().getString(USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_past, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_my_exp_past_history);
        layout = view.findViewById(R.id.ll_past_history_no_exp);
        // Unlike onCreate, this reads the arguments without a null check, so the fragment must be
        // created through newInstance. The cast is unchecked and relies on newInstance having
        // stored an ArrayList of ExperienceHistory under LIST.
        presenter.onCreate((ArrayList<ExperienceHistory>) getArguments().getSerializable(LIST));
    }

    @Override
    public void SetPreviousData(ArrayList<ExperienceHistory> pastList) {
        // The list must not be null. A non-empty list gets a new adapter, replacing the previous
        // one. An empty list hides the RecyclerView and shows the empty-state layout instead.
        if (!pastList.isEmpty()) {
            adapter = new HistoryAdapter(getActivity(), pastList, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOverFlowMenuPressed(View view, ExperienceHistory model) {
        // The popup receives the tapped row's model and this fragment as its option listener, so
        // the option handlers below are called with that same model.
        HistoryOptionPopup popup = new HistoryOptionPopup(getActivity(), view, model);
        popup.setOptionClickListener(this);
        popup.showMenu();
    }

    @Override
    public void onViewTimingClicked(ExperienceHistory model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the dialog provides the container. The nested
        // RecyclerView lists the row's timing entries through ViewTimingAdapter.
        View timingView = getLayoutInflater().inflate(R.layout.dialog_exp_history_view, null);
        RecyclerView timingRecycler = timingView.findViewById(R.id.rv_exp_dialogue_time);
        timingRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        ViewTimingAdapter viewTimingAdapter = new ViewTimingAdapter(model.getTimingList());
        timingRecycler.setAdapter(viewTimingAdapter);
        builder.setView(timingView);
        builder.show();
    }

    @Override
    public void onReviewClicked(ExperienceHistory model, boolean isFromMenu) {

    }

    @Override
    public void onProfileClicked(ExperienceHistory model) {
        startActivity(new Intent(ListingProfileActivity.newInstance(getActivity(), model.getHostId(), "Profile")));
        // Called right after startActivity so that the slide-in and fade-out animations apply to
        // this launch.
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, android.R.anim.fade_out);
    }

    @Override
    public void ShowReview(String HostId, String HostName, String ExperienceCronId, String BookingId, String reviewed) {

    }

    @Override
    public void ReviewSuccess(ArrayList<ExperienceHistory> presentList, ArrayList<ExperienceHistory> pastList) {
        // Both lists arrive, but this tab redraws only from the past list.
        SetPreviousData(pastList);
    }

    @Override
    public void onPayNowClicked(ExperienceHistory model) {

    }

    @Override
    public void onCancelClicked(ExperienceHistory model, boolean isFromMenu) {
        // From the menu, the cancel request goes straight to the presenter with the experience id
        // and booking number. Otherwise a text dialog titled with the experience name and address
        // collects a message first. On submit, the presenter gets that message along with the host
        // id and cancel percentage.
        if (isFromMenu) {
            presenter.onRequestCancel(UserId, model.getExpId(), model.getBookingNo());
        } else {
            EditTextDialogFragment dialog = EditTextDialogFragment.newInstance(model.getExpName(), model.getAddress(), 1);
            dialog.setClickListener(new EditTextDialogFragment.DialogSubmitButtonListener() {
                @Override
                public void onSubmitPressed(String message) {
                    presenter.onCancelClicked(UserId, model.getHostId(), model.getExpId(), model.getBookingNo(), model.getCancelPercentage(), message);
                }
            });
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void ShowCancelDialog(String title, String message, String ExpId, String expImage, String BookingNo) {
        // Shown on the child fragment manager so the dialog is tied to this fragment.
        CancelDialogFragment cancelDialogFragment = CancelDialogFragment.newInstance(title, message, ExpId, expImage, BookingNo);
        cancelDialogFragment.show(getChildFragmentManager(), cancelDialogFragment.getTag());
    }

    @Override
    public void CancelSuccess(ArrayList<ExperienceHistory> presentList, ArrayList<ExperienceHistory> pastList) {
        // As in ReviewSuccess, only the past list is used to redraw.
        SetPreviousData(pastList);
    }

    @Override
    public void onMessageClicked(ExperienceHistory model) {
        // Uses the same dialog type as the cancel path, but the texts come from string resources.
        // The message is sent only when submit is pressed, together with the row's host id,
        // experience id and booking number.
        EditTextDialogFragment dialog = EditTextDialogFragment.newInstance(getString(R.string.message), getString(R.string.send_private_message_to_host), 1);
        dialog.setClickListener(new EditTextDialogFragment.DialogSubmitButtonListener() {
            @Override
            public void onSubmitPressed(String message) {
                presenter.onMessageClicked(UserId, model.getHostId(), model.getExpId(), model.getBookingNo(), message);
            }
        });
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    @Override
    public void showProgressDialog() {
        mProgressBar.showProgress();
    }

    @Override
    public void hideProgressDialog() {
        mProgressBar.dismissProgress();
    }

    @Override
    public void FailedResponse(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
    }
}
