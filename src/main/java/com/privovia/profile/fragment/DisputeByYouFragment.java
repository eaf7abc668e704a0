/*
 * Lists disputes raised by the user, read-only, with a status filter. The argument list stays
 * whole in disputeList. Each filter choice builds a new DisputeAdapter over all disputes, or over
 * only those whose status matches. The new adapter is swapped in only when it has rows. Unlike the
 * about-you list, an empty filter result here shows the no-data text.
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
import com.privovia.profile.adapter.DisputeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class DisputeByYouFragment extends BaseFragment {
    private static final String DISPUTE = "disputes";
    RecyclerView recyclerView;
    DisputeAdapter adapter;
    List<Dispute> disputeList;
    NiceSpinner filterSpinner;
    String filterStatus;
    /**
     * Entry 0 means no filter; the others must equal Dispute.getStatus() exactly.
     */
    String[] status = {"Filter by Status", "Processing", "Completed", "Reject", "Pending"};
    TextView noDateFound;

    public static Fragment newInstance(List<Dispute> status) {
        Fragment fragment = new DisputeByYouFragment();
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
        // Kept only when the cast throws, that is when the stored value is not a List.
        disputeList = new ArrayList<>();
        try {
            disputeList = (List<Dispute>) serializable;
        } catch (ClassCastException e) {
            Log.d("", "ClassCastException " + e.getMessage());
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        filterSpinner = (NiceSpinner) view.findViewById(R.id.filter_spinner);
        noDateFound = (TextView) view.findViewById(R.id.no_data_tv);

        filterSpinner.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, status));

        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the label from the spinner rather than from the position argument, so
                // matching is by text.
                filterStatus = filterSpinner.getSelectedItem().toString();
                getFiltredList(filterStatus);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // When the argument list is empty, the spinner's visibility is left as the layout sets it.
        if (disputeList.size() == 0) {
            noDateFound.setText(R.string.error_disputes);
            noDateFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDateFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            filterSpinner.setVisibility(View.VISIBLE);
            adapter = new DisputeAdapter(disputeList);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Example: with disputes Reject A and Completed B, choosing Pending builds an empty adapter,
     * so the no-data text shows.
     */
    private void getFiltredList(String status1) {
        ArrayList<Dispute> disputeArrayList = new ArrayList<>();
        // The label entry restores the full list.
        if (status1.equals("Filter by Status")) {
            adapter = new DisputeAdapter(disputeList);
        } else {
            for (Dispute disputes : disputeList) {
                if (disputes.getStatus().equals(status1)) {
                    disputeArrayList.add(disputes);
                }
            }
            adapter = new DisputeAdapter(disputeArrayList);
        }
        // The new adapter is attached only when it has rows. Otherwise the list is hidden with its
        // old adapter still set, and a later non-empty choice attaches its own.
        if (adapter.getItemCount() != 0) {
            recyclerView.setAdapter(adapter);
            noDateFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDateFound.setText(R.string.error_disputes);
            noDateFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
