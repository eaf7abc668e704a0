/*
 * Shows a property's amenities in a dialog. The list is passed into the fragment's arguments by
 * newInstance and read back in onCreateView, where it feeds a vertical RecyclerView through
 * AmenitiesAdapter. In onStart the dialog window is resized to full width.
 */
package com.privovia.property.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.datamodel.Amenity;
import com.privovia.property.adapter.AmenitiesAdapter;

import java.util.ArrayList;

/**
 * Dialog listing every amenity of a property, each with its name and image.
 */
public class AmenitiesListFragment extends DialogFragment {

    /**
     * The one key shared by newInstance, which writes the list, and onCreateView, which reads it.
     */
    private static final String AMENITIES = "amenities";

    /**
     * Assigned in onCreateView and stays null before the view exists.
     */
    RecyclerView amenitiesRecyclerView;

    /**
     * The framework re-creates fragments through this public no-argument constructor, which is why
     * the data travels in the arguments and not in constructor parameters.
     */
    public AmenitiesListFragment() {
    }

    public static AmenitiesListFragment newInstance(ArrayList<Amenity> amenities) {
        AmenitiesListFragment fragment = new AmenitiesListFragment();
        Bundle args = new Bundle();
        args.putSerializable(AMENITIES, amenities);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full width, with the height following the list, as the price dialog does.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog, so the resize is skipped then.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.amenities_list_dialog_fragment, container, false);
        amenitiesRecyclerView = (RecyclerView) rootView.findViewById(R.id.amenities_list);
        // An unchecked cast of the stored list; a fragment built without newInstance has null
        // arguments and throws here.
        ArrayList<Amenity> amenities = (ArrayList<Amenity>) getArguments().getSerializable(AMENITIES);
        // A LinearLayoutManager with default settings lays the amenities out in one vertical
        // column.
        amenitiesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        amenitiesRecyclerView.setAdapter(new AmenitiesAdapter(getActivity(), amenities));
        return rootView;
    }
}
