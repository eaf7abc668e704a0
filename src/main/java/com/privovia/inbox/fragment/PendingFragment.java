/*
 * Lists the pending booking requests and lets the user open, star, archive or filter them by
 * booking number. Each load, whether on resume, after an archive or after a filter, sends the
 * current booking-number selection in arrayList to presenter.viewCreated. Results arrive in
 * loadInboxPendingRequests, or in noMessages, which shows a pending-specific empty text. The
 * inboxes list is shared with the adapter and refilled in place. Star and archive taps store the
 * row position before the request, and the success callbacks update the row at that position.
 */
package com.privovia.inbox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.privovia.inbox.adapter.InboxRecyclerViewAdapter;
import com.privovia.inbox.inboxeInterface.InboxClickListener;
import com.privovia.inbox.mvp.pendingRequests.PendingContractor;
import com.privovia.inbox.mvp.pendingRequests.PendingPresenter;
import com.privovia.util.RecyclerItemClickListener;
import com.privovia.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PendingFragment extends BaseFragment implements PendingContractor.View, RecyclerItemClickListener, View.OnClickListener, BookingNoFragment.OnCompleteListener, InboxClickListener {

    RecyclerView recyclerView;
    TextView noDataTextView;
    EditText etBookingNumber;
    LinearLayout searchView;
    CustomProgressBar customProgressBar;
    PendingPresenter presenter;
    InboxRecyclerViewAdapter adapter;
    /**
     * Position of the last tapped row, read back by the star and archive success callbacks.
     */
    int starrPosition;
    int archivePosition;
    /**
     * Booking numbers chosen in the filter dialog; it starts empty and is passed with every
     * reload.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    private List<Inbox> inboxes = new ArrayList<>();
    /**
     * Picker entries, one unchecked entry per loaded row, rebuilt on each load.
     */
    private ArrayList<BookingNo> bookingNos = new ArrayList<>();
    /**
     * Picker state returned by the dialog; once non-empty it replaces bookingNos when the dialog
     * reopens.
     */
    private ArrayList<BookingNo> updatedBookingNos = new ArrayList<>();

    public static PendingFragment newInstance() {
        return new PendingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inbox_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list);
        noDataTextView = view.findViewById(R.id.no_data_tv);
        searchView = view.findViewById(R.id.search_view);
        etBookingNumber = view.findViewById(R.id.et_booking_number);
        etBookingNumber.setOnClickListener(this);
        customProgressBar = new CustomProgressBar(getActivity());
        // The presenter takes no route, unlike the inbox list, and no load starts here; onResume
        // makes the first request.
        presenter = new PendingPresenter(this);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // The adapter shares the inboxes list, so loads must mutate this list instead of replacing
        // it.
        adapter = new InboxRecyclerViewAdapter(inboxes, this);
        adapter.setInboxClickListener(this);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(BaseApplication.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadInboxPendingRequests(ArrayList<Inbox> newData) {
        // Old rows and picker entries are cleared before the new data is added, so nothing carries
        // over between loads.
        inboxes.clear();
        bookingNos.clear();
        inboxes.addAll(newData);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        noDataTextView.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        setBookingNo(newData);
    }

    private void setBookingNo(ArrayList<Inbox> newData) {
        for (int i = 0; i < newData.size(); i++) {
            BookingNo bookingNo = new BookingNo();
            bookingNo.setChecked(false);
            bookingNo.setBookingNo(newData.get(i).getBookingNo());
            bookingNos.add(bookingNo);
        }
    }

    @Override
    public void noMessages() {
        recyclerView.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        noDataTextView.setVisibility(View.VISIBLE);
        // The pending-specific text replaces whatever the empty-state view showed before.
        noDataTextView.setText(getString(R.string.no_pending));
    }

    @Override
    public void showStarrSuccess(String message, String starStatus) {
        // "No" means the request unstarred the row and sets 0, and anything else sets 1.
        if(starStatus.equals("No")) {
            inboxes.get(starrPosition).setStarStatus(0);
        } else {
            inboxes.get(starrPosition).setStarStatus(1);
        }
        adapter.notifyDataSetChanged();
        UIUtil.showLongSnackBar(getActivity(), message);
    }

    @Override
    public void showArchiveSuccess(String message) {
        // The row is dropped locally first, and the list is then refetched with the active filter.
        adapter.removeItem(archivePosition);
        adapter.notifyDataSetChanged();
        UIUtil.showLongSnackBar(getActivity(), message);
        callInboxListAPI(arrayList);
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

    /*On item Click of recyclerView*/
    @Override
    public void onItemClickListener(Object object) {
        // The adapter's click payload is cast to the booking id used to open the detail screen.
        String bookingId = (String) object;
        startActivity(InboxDetailActivity.newInstance(getActivity(), bookingId));
    }

    /*Call Inbox Message List API*/
    private void callInboxListAPI(ArrayList<String> bookingNo) {
        presenter.viewCreated(bookingNo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the detail
        // screen.
        callInboxListAPI(arrayList);
    }

    /*
     * On search  View Click
     * */
    @Override
    public void onClick(View v) {
        // Keeps the earlier ticks when the picker has returned a state before; otherwise the
        // entries from the latest load are offered.
        updatedBookingNos = updatedBookingNos.size() > 0 ? updatedBookingNos : bookingNos;
        FragmentManager fragmentManager = getChildFragmentManager();
        BookingNoFragment bookingNoFragment = BookingNoFragment.newInstance(updatedBookingNos);
        bookingNoFragment.show(fragmentManager, "item_filter");
    }

    /*On search method*/
    @Override
    public void onComplete(ArrayList<String> bookingNo, ArrayList<BookingNo> updateBookingNo) {
        // Keeping both the picked numbers and the full picker state makes later reloads and
        // reopenings use this filter.
        updatedBookingNos = updateBookingNo;
        arrayList = bookingNo;
        callInboxListAPI(bookingNo);
    }

    @Override
    public void onStarrClick(Inbox inbox, int position) {
        starrPosition = position;
        String starStatus;
        // Starred (1) sends "No" and anything else sends "Yes", so each tap flips the star.
        if (inbox.getStarStatus() == 1) {
            starStatus = "No";
        } else {
            starStatus = "Yes";
        }
        presenter.onStarrClick(inbox.getId(), inbox.getBookingNo(), starStatus);
    }

    @Override
    public void onArchiveClick(Inbox inbox, int position) {
        // The position is remembered so that showArchiveSuccess removes the right row.
        archivePosition = position;
        presenter.onArchiveClick(inbox.getId());
    }
}
