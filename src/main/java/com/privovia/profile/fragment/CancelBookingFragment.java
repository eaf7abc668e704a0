/*
 * Lists cancellations that the user can accept or reject, and sends each choice to a
 * CancelBookingPresenter. The row adapter calls acceptClicked or rejectClicked with a row
 * position, and the fragment keeps that position in a field. The presenter reports back through
 * the View callbacks. The success callbacks use the stored position to set that row's status and
 * refresh the adapter. The progress dialog, presenter and adapter are all created in
 * onViewCreated, which must run before any click or callback.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.Cancel;
import com.privovia.profile.adapter.UserCancelOtherAdapter;
import com.privovia.profile.mvp.CancelBookingContractor;
import com.privovia.profile.mvp.CancelBookingPresenter;
import com.privovia.util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CancelBookingFragment extends BaseFragment implements UserCancelOtherAdapter.CancelBookingListener, CancelBookingContractor.View {
    private static final String CANCEL = "cancel";
    List<Cancel> cancelList;
    CustomProgressBar progressBar;
    CancelBookingPresenter mPresenter;
    UserCancelOtherAdapter adapter;
    /**
     * Row of the latest accept or reject click. The result callbacks read it, so each reply
     * updates whichever row was clicked last.
     */
    int position;

    public static Fragment newInstance(List<Cancel> cancel) {
        Fragment fragment = new CancelBookingFragment();
        Bundle args = new Bundle();
        args.putSerializable(CANCEL, (Serializable) cancel);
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

        Serializable serializable = null;
        if (getArguments() != null) {
            serializable = getArguments().getSerializable(CANCEL);
        }
        // The empty list is kept only when the cast throws, which happens when the stored value is
        // not a List; a missing argument casts to null and replaces it.
        cancelList = new ArrayList<>();
        try {
            cancelList = (List<Cancel>) serializable;
        } catch (ClassCastException e) {
            Log.d("", "ClassCastException " + e.getMessage());
        }

        RecyclerView reyclerView = (RecyclerView) view.findViewById(R.id.list);
        TextView noDateFound = (TextView) view.findViewById(R.id.no_data_tv);
        progressBar = new CustomProgressBar(getActivity());

        mPresenter = new CancelBookingPresenter(this);
        // Only a non-null empty list shows the no-data text; a null list takes the adapter branch.
        if (cancelList != null && cancelList.size() == 0) {
            noDateFound.setText(R.string.error_data);
            noDateFound.setVisibility(View.VISIBLE);
            reyclerView.setVisibility(View.GONE);
        } else {
            noDateFound.setVisibility(View.GONE);
            reyclerView.setVisibility(View.VISIBLE);
            adapter = new UserCancelOtherAdapter(cancelList, this);
            reyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void acceptClicked(String status, String cancelId, int position) {
        this.position = position;
        mPresenter.cancelAcceptedStatus(status, cancelId);
    }

    @Override
    public void rejectClicked(String status, String cancelId, int position) {
        this.position = position;
        mPresenter.cancelRejectedStatus(status, cancelId);
    }

    @Override
    public void showAcceptMessage(String message) {
        Log.d("Message", message);
        UIUtil.showLongSnackBar(getActivity(), message);
        // Sets the status on the clicked row's Cancel in cancelList, then redraws every row so it
        // shows.
        cancelList.get(position).setStatus("Accept");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRejectMessage(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
        // Same as the accept path, with the status text Reject.
        cancelList.get(position).setStatus("Reject");
        adapter.notifyDataSetChanged();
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
    public void showError(String message) {
        UIUtil.showLongSnackBar(getActivity(), message);
    }
}
