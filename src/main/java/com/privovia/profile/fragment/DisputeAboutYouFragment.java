/*
 * Lists disputes raised about the user, with a status filter and accept and reject actions on each
 * row. The argument list is kept whole in disputeList, while shownList holds the rows on screen.
 * Each filter choice rebuilds shownList and creates a new DisputeAboutAdapter over it. A click
 * stores the row position and the next status in fields, then asks the presenter to apply them.
 * The success callbacks write that status into the stored row and refresh the adapter.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Dispute;
import com.privovia.profile.adapter.DisputeAboutAdapter;
import com.privovia.profile.mvp.DisputeAboutYouContractor;
import com.privovia.profile.mvp.DisputeAboutYouPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class DisputeAboutYouFragment
        extends BaseFragment
        implements DisputeAboutAdapter.DisputeListener, DisputeAboutYouContractor.View {
    private static final String DISPUTE = "disputes";
    RecyclerView recyclerView;
    DisputeAboutAdapter adapter;
    List<Dispute> disputeList;
    /**
     * The disputes the list shows: all, or those of the chosen status. Row positions index it.
     */
    List<Dispute> shownList;
    NiceSpinner filterSpinner;
    String filterStatus;
    /**
     * Entry 0 is the label meaning no filter. The others are matched against Dispute.getStatus()
     * exactly, case included.
     */
    String[] status = {"Filter by Status", "Processing", "Completed", "Reject", "Pending"};
    TextView noDateFound;
    DisputeAboutYouPresenter mPresenter;
    /**
     * Next status chosen by the latest click, or null when the row's status has no next step. The
     * success callbacks write it into the row.
     */
    String changeStatus;
    int position;


    public static Fragment newInstance(List<Dispute> status) {
        Fragment fragment = new DisputeAboutYouFragment();
        Bundle args = new Bundle();
        args.putSerializable(DISPUTE, (Serializable) status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Serializable serializable = getArguments().getSerializable(DISPUTE);
        // The empty list is kept only when the cast throws, that is when the stored value is not a
        // List.
        disputeList = new ArrayList<>();
        try {
            disputeList = (List<Dispute>) serializable;
        } catch (ClassCastException e) {
            Log.d("", "ClassCastException " + e.getMessage());
        }

        filterSpinner = (NiceSpinner) view.findViewById(R.id.filter_spinner);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        noDateFound = (TextView) view.findViewById(R.id.no_data_tv);

        mPresenter = new DisputeAboutYouPresenter(this);

        filterSpinner.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, status));

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterStatus = filterSpinner.getSelectedItem().toString();
                getFiltredList(filterStatus);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only the full list decides the empty state. The filter never shows the no-data text, so
        // a filter with no matches shows an empty list.
        if (disputeList.size() == 0) {
            noDateFound.setText(R.string.error_disputes);
            noDateFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDateFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            filterSpinner.setVisibility(View.VISIBLE);
            // shownList must be set together with the adapter, since the click callbacks index it.
            shownList = disputeList;
            adapter = new DisputeAboutAdapter(disputeList, this);
            recyclerView.setAdapter(adapter);
        }
    }

    private void getFiltredList(String status1) {
        ArrayList<Dispute> disputeArrayList = new ArrayList<>();
        // Example: with disputes Pending A, Completed B and Pending C, choosing Pending gives
        // shownList [A, C], so row 1 is C.
        if (status1.equals("Filter by Status")) {
            shownList = disputeList;
        } else {
            for (Dispute disputes : disputeList) {
                if (disputes.getStatus().equals(status1)) {
                    disputeArrayList.add(disputes);
                }
            }
            shownList = disputeArrayList;
        }
        // A new adapter replaces the old one, so positions from later clicks refer to the filtered
        // list.
        adapter = new DisputeAboutAdapter(shownList, this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void acceptClicked(String status, String bookingId, String accept, int position) {
        this.position = position;
        // Reset so that a status with no mapping sends null instead of the value left by an
        // earlier click.
        changeStatus=null;
        // Pending moves to Processing and Processing moves to Completed; Completed, Reject and any
        // other status send null.
        if (status.equals("Pending")) {
            changeStatus = "Processing";
        }else if (status.equals("Processing")) {
            changeStatus = "Completed";
        }
        mPresenter.disputeAcceptedStatus(changeStatus, bookingId, accept);
    }

    /**
     * Only Pending maps to Reject. Any other status sends null.
     * The reject argument, not the method, tells the presenter which action this is.
     */
    @Override
    public void rejectClicked(String status, String bookingId, String reject, int position) {
        this.position = position;
        changeStatus=null;

        if (status.equals("Pending")) {
            changeStatus = "Reject";
        }
        mPresenter.disputeAcceptedStatus(changeStatus, bookingId, reject);

    }

    @Override
    public void showAcceptMessage(String message) {
        Log.d("Message", message);
        UIUtil.showLongSnackBar(getActivity(), message);
        // position indexes the shown list, whose Dispute objects are those of disputeList, so the
        // change holds when the filter changes too.
        shownList.get(position).setStatus(changeStatus);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showRejectMessage(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
        // Writes the Reject or null chosen in rejectClicked into the clicked row.
        shownList.get(position).setStatus(changeStatus);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showError(String message) {

    }
}
