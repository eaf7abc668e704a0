/*
 * Shows a dialog holding a vertical list of property options. newInstance stores the options, the
 * list-kind flag and the click listener in static fields shared by every instance, then returns a
 * fresh fragment. onViewCreated later reads those fields to build the adapter, so the most recent
 * newInstance call decides what any dialog shown afterwards lists. The inflated layout must
 * contain a RecyclerView with id list.
 */
package com.privovia.rentyourspace.step0.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.rentyourspace.step0.adapter.PropertyOptionListAdapter;

public class PropertyOptionsListDialogFragment extends DialogFragment {

    /**
     * Static, so these values outlive any one dialog and are replaced by each newInstance call.
     */
    private static Object optionItems;
    private static PropertyOptionListAdapter.PropertyOptionClickListener listener;

    RecyclerView recyclerView;
    private static boolean isAccommodationList;

    PropertyOptionListAdapter adapter;

    public static DialogFragment newInstance(Object options,
                                             boolean isAccommodationList,
                                             PropertyOptionListAdapter.PropertyOptionClickListener listener) {
        PropertyOptionsListDialogFragment.optionItems = options;
        PropertyOptionsListDialogFragment.isAccommodationList = isAccommodationList;
        PropertyOptionsListDialogFragment.listener = listener;
        return new PropertyOptionsListDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.linear_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.id.list);
        FragmentActivity activity = getActivity();
        // The list is only populated while attached to an activity and holding options; a dialog
        // the system recreates after the process was killed holds none and stays empty.
        if (activity != null && optionItems != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // The activity serves as the adapter's context for inflating rows, and the listener is
            // told the clicked row's position.
            adapter = new PropertyOptionListAdapter(activity, optionItems, isAccommodationList, listener);
            recyclerView.setAdapter(adapter);
        }

    }
}
