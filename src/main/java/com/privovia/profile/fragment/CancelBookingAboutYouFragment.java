/*
 * Shows a read-only list of cancellations passed in through the fragment arguments. newInstance
 * stores the list in the argument bundle under one key. After the shared list layout is inflated,
 * onViewCreated reads the list back. It then either shows the no-data text or binds the list to a
 * UserCancelAdapter.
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
import com.privovia.datamodel.Cancel;
import com.privovia.profile.adapter.UserCancelAdapter;

import java.io.Serializable;
import java.util.List;

public class CancelBookingAboutYouFragment extends BaseFragment {
    private static final String CANCEL = "cancel";
    public static Fragment newInstance(List<Cancel> cancel) {
        Fragment fragment = new CancelBookingAboutYouFragment();
        Bundle args = new Bundle();
        // The cast requires a list type that is Serializable, such as ArrayList; any other list
        // throws ClassCastException here.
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

        List<Cancel> cancelList = (List<Cancel>) getArguments().getSerializable(CANCEL);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);

        TextView noDateFound = (TextView) view.findViewById(R.id.no_data_tv);
        // When the argument is null, neither view's visibility is changed, so both keep what the
        // layout sets.
        if (cancelList != null) {
            if (cancelList.size() == 0) {
                noDateFound.setText(R.string.error_data);
                noDateFound.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                noDateFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                UserCancelAdapter adapter = new UserCancelAdapter(cancelList);
                recyclerView.setAdapter(adapter);
            }
        }
    }


}
