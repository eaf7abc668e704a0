/*
 * Lists the host cancellations given in the arguments in a RecyclerView, or shows a no-data
 * message in its place when the list is empty.
 */
package com.privovia.profile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.HostCancel;
import com.privovia.profile.adapter.HostCancelAdapter;

import java.io.Serializable;
import java.util.List;

public class HostCancelViewFragment extends BaseFragment {

    private static final String HOST_CANCEL = "host_cancel";


    public static Fragment newInstance(List<HostCancel> hostCancelList) {
        Fragment fragment = new HostCancelViewFragment();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException for a List type that is not Serializable; ArrayList
        // passes.
        bundle.putSerializable(HOST_CANCEL, (Serializable) hostCancelList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unchecked cast of the stored list; a missing argument gives null, and the size() call
        // below then throws.
        List<HostCancel> hostCancelList = (List<HostCancel>) getArguments().getSerializable(HOST_CANCEL);
        RecyclerView mRecyclerView = view.findViewById(R.id.list);
        TextView noDataTextView = view.findViewById(R.id.no_data_tv);
        // Both branches set the visibility of both views, so what shows does not depend on the
        // layout's defaults: the message for zero items, the list otherwise.
        if (hostCancelList.size() == 0) {
            noDataTextView.setText(R.string.error_data);
            noDataTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            HostCancelAdapter adapter = new HostCancelAdapter(hostCancelList);
            noDataTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(adapter);

        }

    }
}
