/*
 * Shows archived inbox threads in a list with a booking-number filter. On each resume, and
 * whenever the filter dialog completes, it asks ArchivedPresenter to load messages for the
 * selected booking numbers. The presenter answers through the View callbacks, which either refill
 * the inboxes list behind the adapter or show the empty state. Star and archive taps save the row
 * position and call the presenter, and the change is applied to that row when the success callback
 * arrives. Tapping the booking-number field opens BookingNoFragment as a child dialog.
 */
package com.privovia.inbox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CustomProgressBar;
import com.privovia.datamodel.BookingNo;
import com.privovia.datamodel.Inbox;
import com.privovia.inbox.activity.InboxDetailActivity;
import com.privovia.inbox.adapter.ArchivedRecyclerViewAdapter;
import com.privovia.inbox.inboxeInterface.InboxClickListener;
import com.privovia.inbox.mvp.archived.ArchivedContractor;
import com.privovia.inbox.mvp.archived.ArchivedPresenter;
import com.privovia.util.RecyclerItemClickListener;
import com.privovia.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class ArchivedFragment extends BaseFragment implements ArchivedContractor.View, RecyclerItemClickListener, View.OnClickListener
        , BookingNoFragment.OnCompleteListener, InboxClickListener {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<Inbox> inboxes = new ArrayList<>();

    RecyclerView recyclerView;

    ArchivedRecyclerViewAdapter adapter;

    TextView noDataTextView;

    LinearLayout searchView;

    EditText etBookingNumber;

    /**
     * Row positions saved by onStarrClick and onArchiveClick and read back in the success
     * callbacks; a second tap before the reply arrives replaces the saved value.
     */
    int starrPosition;
    int archivePosition;

    CustomProgressBar customProgressBar;
    ArchivedPresenter presenter;
    /**
     * Booking numbers chosen at the last filter submit; the list is empty until the first submit
     * and is sent with every load.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Rebuilt from each loaded list with every entry unchecked, and offered to the dialog until a
     * filter has been submitted.
     */
    private ArrayList<BookingNo> bookingNos = new ArrayList<>();
    /**
     * The list with check marks returned by the last submit; once it is non-empty, the dialog
     * shows it instead of bookingNos.
     */
    private ArrayList<BookingNo> updatedBookingNos = new ArrayList<>();

    public static ArchivedFragment newInstance() {

        ArchivedFragment fragment = new ArchivedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inbox_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list);
        noDataTextView = view.findViewById(R.id.no_data_tv);
        searchView = view.findViewById(R.id.search_view);
        etBookingNumber = view.findViewById(R.id.et_booking_number);
        etBookingNumber.setOnClickListener(this);
        customProgressBar = new CustomProgressBar(getActivity());
        presenter = new ArchivedPresenter(this);
        setRecyclerView();
    }

    private void setRecyclerView() {

        adapter = new ArchivedRecyclerViewAdapter(inboxes, ArchivedFragment.this);
        adapter.setInboxClickListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(BaseApplication.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Keeps the checked list from the last submit if there is one; otherwise it falls back to
        // the unchecked list built from the last load.
        if (updatedBookingNos.size() > 0) {
            updatedBookingNos = updatedBookingNos;
        } else {
            updatedBookingNos = bookingNos;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        BookingNoFragment bookingNoFragment = BookingNoFragment.newInstance(updatedBookingNos);
        // Shown through the child fragment manager so that the dialog's getParentFragment returns
        // this fragment, which the dialog casts to OnCompleteListener.
        bookingNoFragment.show(fragmentManager, "item_filter");
    }

    @Override
    public void showProgressBar() {

        customProgressBar.showProgress();
    }

    @Override
    public void hideProgressBar() {

        customProgressBar.dismissProgress();
    }

    @Override
    public void showError(String message) {

        UIUtil.showLongSnackBar(getActivity(), message);
    }

    @Override
    public void onComplete(ArrayList<String> sorting, ArrayList<BookingNo> bookingNos) {

        // Stores the dialog's list so the next opening shows the same check marks, then reloads
        // with only the ticked numbers.
        this.updatedBookingNos = bookingNos;
        this.arrayList = sorting;
        callInboxListAPI(arrayList);
    }

    @Override
    public void onStarrClick(Inbox inbox, int position) {

        starrPosition = position;
        String starStatus;
        // Requests the opposite of the current star: status 1 becomes "No", and any other status
        // becomes "Yes".
        if (inbox.getStarStatus() == 1)
            starStatus = "No";
        else
            starStatus = "Yes";

        presenter.onStarrClick(inbox.getId(), inbox.getBookingNo(), starStatus);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloads on every resume, including the return from the detail screen, using the last
        // chosen filter.
        callInboxListAPI(arrayList);
    }

    private void callInboxListAPI(ArrayList<String> bookingNoList) {

        presenter.viewCreated(bookingNoList);
    }

    @Override
    public void onArchiveClick(Inbox inbox, int position) {

        archivePosition = position;
        presenter.onArchiveClick(inbox.getId());
    }

    @Override
    public void onItemClickListener(Object data) {

        String bookingId = (String) data;
        startActivity(InboxDetailActivity.newInstance(getActivity(), bookingId));
    }

    @Override
    public void loadInboxArchiveddMessages(ArrayList<Inbox> inboxList) {

        inboxes.clear();
        inboxes.addAll(inboxList);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        noDataTextView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        // Rebuilds bookingNos with one unchecked entry per loaded inbox, so a booking number
        // shared by two inboxes appears twice in the dialog.
        setBookingNo(inboxList);
    }

    private void setBookingNo(ArrayList<Inbox> inboxList) {
        bookingNos.clear();
        for (int i = 0; i < inboxList.size(); i++) {
            BookingNo no = new BookingNo();
            no.setChecked(false);
            no.setBookingNo(inboxList.get(i).getBookingNo());
            bookingNos.add(no);
        }
    }

    @Override
    public void noMessages() {

        recyclerView.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        noDataTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStarrSuccess(String message, String starStatus) {

        // "No" clears the star (0) and any other value sets it (1), at the position saved by
        // onStarrClick.
        if (starStatus.equals("No"))
            inboxes.get(starrPosition).setStarStatus(0);
        else
            inboxes.get(starrPosition).setStarStatus(1);
        adapter.notifyDataSetChanged();
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    @Override
    public void showArchiveSuccess(String message) {

        // Removes the row saved by onArchiveClick from the shared list, so the row disappears
        // without a reload.
        adapter.removeItem(archivePosition);
        adapter.notifyDataSetChanged();
        UIUtil.showLongSnackBar(getActivity(), message);
    }
}
