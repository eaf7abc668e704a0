/*
 * Shows a horizontal list of wish lists in a bottom sheet and lets the user add the current
 * selection to one of them or to a new one. newInstance stores the list, the selected items and
 * the selected type as arguments. onCreate reads the list and builds the presenter before
 * onViewCreated hands that list to the adapter. A row tap goes to presenter.addProperty, and the
 * add image opens a text dialog whose submit goes to presenter.onCreateWishListPressed. The
 * presenter answers through the contractor View callbacks, which forward to an optional
 * WishListBottomSheetListener and close the sheet.
 */
package com.privovia.wishlist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.privovia.R;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.datamodel.WishListItem;
import com.privovia.util.AppPreference;
import com.privovia.util.RecyclerItemClickListener;
import com.privovia.util.UIUtil;
import com.privovia.wishlist.adapter.WishListHorizontalItemAdapter;
import com.privovia.wishlist.mvp.bottomsheet.BottomSheetWishListContractor;
import com.privovia.wishlist.mvp.bottomsheet.BottomWishListPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BottomSheetWishListFragment extends BottomSheetDialogFragment implements RecyclerItemClickListener,
        BottomSheetWishListContractor.View {

    private static final String WISH_LIST = "wish_list";
    private static final String SELECTED_ITEMS = "selected_items";
    /**
     * Key of the type string that only onItemClickListener reads and passes to addProperty.
     */
    private static final String SELECTED_TYPE = "selected_type_exp_or_property";
    /**
     * Replaced in onCreate by the list taken from the arguments, so the adapter built in
     * onViewCreated gets that list, not this empty one.
     */
    List<WishListItem> wishListItems = new ArrayList<>();
    RecyclerView mRecyclerView;
    WishListHorizontalItemAdapter wishListItemAdapter;
    ImageView addWishListImageView;
    BottomWishListPresenter presenter;
    /**
     * Stays null until setWishListInterface is called; while null, updateAddedProperty and
     * updateAddPropertyError neither notify anyone nor dismiss the sheet.
     */
    private WishListBottomSheetListener mListInterface;

    public BottomSheetWishListFragment() {
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static BottomSheetWishListFragment newInstance(List<WishListItem> wishListItems, String selectedItems, String selectedType) {
        BottomSheetWishListFragment fragment = new BottomSheetWishListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(WISH_LIST, (Serializable) wishListItems);
        bundle.putString(SELECTED_ITEMS, selectedItems);
        bundle.putString(SELECTED_TYPE, selectedType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance; getArguments() is not null-checked here and the
        // cast is unchecked.
        wishListItems = (List<WishListItem>) getArguments().getSerializable(WISH_LIST);
        // Built here, before the view exists, so it is ready for the click handlers set up in
        // onViewCreated.
        presenter = new BottomWishListPresenter(this);
    }

    /**
     * Not stored in the arguments, so a fragment that the system recreates starts with no listener
     * until the host sets it again.
     */
    public void setWishListInterface(WishListBottomSheetListener mListInterface) {
        this.mListInterface = mListInterface;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.wish_list_item_rv);
        addWishListImageView = (ImageView) view.findViewById(R.id.add_wish_list_img);
        // Horizontal and not reversed, so items run left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        wishListItemAdapter = new WishListHorizontalItemAdapter(getActivity(), wishListItems, this);
        mRecyclerView.setAdapter(wishListItemAdapter);

        addWishListImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(getString(R.string.wishlist),
                        getString(R.string.enter_wishlist), 1);
                editTextDialogFragment.setClickListener(new EditTextDialogFragment.DialogSubmitButtonListener() {
                    @Override
                    public void onSubmitPressed(String text) {
                        // The user id is read from preferences when the dialog is submitted, not
                        // when the sheet opens.
                        String userName = AppPreference.getString(getActivity(), "userid");
                        String selectedItems = getArguments() != null ? getArguments().getString(SELECTED_ITEMS) : null;
                        presenter.onCreateWishListPressed(text, userName, selectedItems);
                    }
                });
                // Shown through the child fragment manager, so the dialog is owned by this sheet
                // rather than by the activity.
                editTextDialogFragment.show(getChildFragmentManager(), editTextDialogFragment.getTag());
            }
        });
    }

    @Override
    public void onItemClickListener(Object object) {
        String userName = AppPreference.getString(getActivity(), "userid");
        String selectedItems = getArguments() != null ? getArguments().getString(SELECTED_ITEMS) : null;
        int wishListId = ((WishListItem) object).getId();
        String selectedType = getArguments().getString(SELECTED_TYPE);
        presenter.addProperty(userName, wishListId, selectedItems, selectedType);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void updateAddedProperty(String wishListId) {
        if (mListInterface != null) {
            mListInterface.onPropertyAdded(wishListId);
            dismiss();
        }
    }

    @Override
    public void updateAddPropertyError(String property_id, String message) {
        if (mListInterface != null) {
            mListInterface.onPropertyAddError(property_id, message);
            dismiss();
        }
    }

    @Override
    public void createdWishListWithProperty(String wishListId) {
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.add_success));
        if (mListInterface != null) {
            mListInterface.onPropertyAdded(wishListId);
            dismiss();
        }
    }

    @Override
    public void failedWishListCreationWithProperty(String property_id, String message) {
        dismiss();
        UIUtil.showShortSnackBar(getActivity(), message);
    }

    /**
     * Implemented by the host to learn the outcome of adding to an existing wish list.
     */
    public interface WishListBottomSheetListener {
        void onPropertyAdded(String wishListId);

        void onPropertyAddError(String property_id, String message);
    }
}
