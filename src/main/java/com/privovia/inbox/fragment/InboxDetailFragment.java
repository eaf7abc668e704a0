/*
 * Shows one booking conversation and lets the signed-in user reply to it, pre-approve it or
 * decline it. When the view is created, the fragment reads the stored user id and the booking id
 * from its arguments and passes both to the presenter. The loaded Conversation arrives through
 * renderConversation and is kept in a field. The send, accept and decline callbacks all read the
 * booking, property and party ids from that field, so they depend on renderConversation having run
 * first. After a successful post the same load is repeated to refresh the thread.
 */
package com.privovia.inbox.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.customview.CircleImageView;
import com.privovia.customview.CustomProgressBar;
import com.privovia.database.DatabaseHelper;
import com.privovia.datamodel.Conversation;
import com.privovia.helper.CalendarHelper;
import com.privovia.helper.CurrencyHelper;
import com.privovia.inbox.adapter.ConversationAdapter;
import com.privovia.inbox.mvp.detail.InboxDetailContractor;
import com.privovia.inbox.mvp.detail.InboxDetailPresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;

public class InboxDetailFragment extends BaseFragment implements View.OnClickListener, InboxDetailContractor.View {

    /**
     * Argument key for the booking id; newInstance writes it, and onViewCreated and
     * postMessageSuccessful read it back.
     */
    public static final String BOOKING_ID = "booking_id";
    /**
     * ACCEPT and DECLINE are sent as the host's response to postHostResponse, and the same strings
     * are compared with the conversation's approval value to decide whether the request is
     * settled.
     */
    public static final String ACCEPT = "Accept";
    public static final String DECLINE = "Decline";

    CircleImageView requesterImageView;
    TextView enquiryAboutTextView;
    TextView enquiryDateAndGuestTextView;
    TextView enquiryIdTextView;
    TextView priceTextView;
    EditText messageEditText;
    TextView preApproveTextView;
    TextView declineTextView;
    TextView sendAMessageTextView;
    TextView userNameTextView;
    TextView memberSinceTextView;
    RecyclerView conversationList;
    CustomProgressBar progressBar;
    /**
     * Null until renderConversation stores the loaded conversation; each action callback reads its
     * ids from here.
     */
    Conversation conversation;

    InboxDetailPresenter presenter;

    /**
     * Keeps the booking id in the arguments bundle rather than a field, so it survives the
     * fragment being recreated.
     */
    public static final Fragment newInstance(String bookingId) {
        Bundle bundle = new Bundle();
        InboxDetailFragment fragment = new InboxDetailFragment();
        bundle.putString(BOOKING_ID, bookingId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before any view exists; the views it drives are only bound later in
        // onViewCreated.
        presenter = new InboxDetailPresenter(this);
        progressBar = new CustomProgressBar(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inbox_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requesterImageView = view.findViewById(R.id.profile_pic_iv);
        enquiryAboutTextView = view.findViewById(R.id.enquiry_about_tv);
        enquiryDateAndGuestTextView = view.findViewById(R.id.enquiry_date_guest_tv);
        enquiryIdTextView = view.findViewById(R.id.enquiry_id_tv);
        priceTextView = view.findViewById(R.id.property_price_tv);
        messageEditText = view.findViewById(R.id.message_edit_text);
        preApproveTextView = view.findViewById(R.id.pre_approve_tv);
        declineTextView = view.findViewById(R.id.decline_tv);
        sendAMessageTextView = view.findViewById(R.id.send_msg_tv);
        userNameTextView = view.findViewById(R.id.name_tv);
        memberSinceTextView = view.findViewById(R.id.member_since_tv);
        conversationList = view.findViewById(R.id.conversation_rv);
        conversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        conversationList.setNestedScrollingEnabled(false);
        // All three buttons share onClick, which hands the tapped view to the presenter; the
        // presenter decides which action the tap means.
        declineTextView.setOnClickListener(this);
        sendAMessageTextView.setOnClickListener(this);
        preApproveTextView.setOnClickListener(this);
        // The signed-in user's id, stored under "userid"; comparing it with the host id decides
        // which side of the booking this user is on.
        String userId = AppPreference.getString(getActivity(), "userid");
        String bookingId = getArguments().getString(BOOKING_ID);
        presenter.onInboxViewCreated(userId, bookingId);
    }

    @Override
    public void onClick(View view) {
        presenter.onViewClicked(view);
    }

    @Override
    public void onSendMessage() {
        String userId = AppPreference.getString(getActivity(), "userid");
        // The counterpart of the signed-in user: the requester when the user is the host,
        // otherwise the host.
        String senderID = getSenderID(conversation.getHostId(), conversation.getRequesterId(), userId);
        String bookingId = conversation.getBookingId();
        String propertyId = conversation.getPropertyId();
        // The booking id is appended directly after the string resource with no separator, so the
        // subject ends in the raw id.
        String subject = getString(R.string.booking_request) + conversation.getBookingId();
        String message = messageEditText.getText().toString();
        presenter.sendMessage(userId, senderID, bookingId, propertyId, subject, message);
    }

    /*Request is preApproved by Host*/
    @Override
    public void onPreApproved() {
        String userId = AppPreference.getString(getActivity(), "userid");
        String senderID = getSenderID(conversation.getHostId(), conversation.getRequesterId(), userId);
        String bookingId = conversation.getBookingId();
        String propertyId = conversation.getPropertyId();
        String subject = getString(R.string.booking_request) + conversation.getBookingId();
        String message = messageEditText.getText().toString();
        // The fields are gathered as in onSendMessage; the extra ACCEPT argument marks this post
        // as the host's approval.
        presenter.postHostResponse(userId, senderID, bookingId, propertyId, subject, message, ACCEPT);
    }

    /*Booking is declined by Host*/
    @Override
    public void onDeclined() {
        String userId = AppPreference.getString(getActivity(), "userid");
        String senderID = getSenderID(conversation.getHostId(), conversation.getRequesterId(), userId);
        String bookingId = conversation.getBookingId();
        String propertyId = conversation.getPropertyId();
        String subject = getString(R.string.booking_request) + conversation.getBookingId();
        String message = messageEditText.getText().toString();
        // The same request as onPreApproved, except that DECLINE is passed as the host response.
        presenter.postHostResponse(userId, senderID, bookingId, propertyId, subject, message, DECLINE);
    }

    @Override
    public void renderConversation(Conversation conversation) {
        // Stored first because setUserInformation and checkIsApprovedRequest read this field
        // rather than taking a parameter.
        this.conversation = conversation;
        setUserInformation();
        setPropertyPrice(conversation.getCurrencyCode(), conversation.getPropertyPrice());
        /*If request is approved/ declined do not show preApprove and decline option.*/
        checkIsApprovedRequest();
        // The date range ends with a full stop, giving "checkIn - checkOut."; the guest count,
        // when present, goes on the next line.
        String checkInCheckOutDate = getCheckIdOutDates(conversation.getCheckInDate(), conversation.getCheckOut()) + ".";
        String userGuestText = checkInCheckOutDate;
        // An empty or null guest count adds nothing; a count of "2" appends a newline, then "2", a
        // space and the guest label.
        if (!TextUtils.isEmpty(conversation.getNumberOfGuests())) {
            userGuestText += "\n" + conversation.getNumberOfGuests()
                    + " " + getString(R.string.guest);
        }
        enquiryDateAndGuestTextView.setText(userGuestText);
        // The <B> tags are turned into bold text by Html.fromHtml on the next line; the same
        // pattern is used for the booking id below.
        String familyName = getString(R.string.enquiry_about) + " <B>" + conversation.getPropertyName() + "</B> ";
        enquiryAboutTextView.setText(Html.fromHtml(familyName));
        String bookingId = getString(R.string.enquiry_id_txt) + " <B>" + conversation.getBookingId() + "</B> ";
        enquiryIdTextView.setText(Html.fromHtml(bookingId));
        // Only the year of the member-since date is shown, after the label and a space.
        String year = getString(R.string.member_since) + " " + CalendarHelper.getYearFromDate(conversation.getMemberFrom());
        memberSinceTextView.setText(year);
        // A new adapter is built on every render, so each reload replaces the message list
        // completely.
        ConversationAdapter conversationAdapter = new ConversationAdapter(getActivity(), conversation.getMessageList());
        conversationList.setAdapter(conversationAdapter);
    }

    @Override
    public void postMessageSuccessful(String message) {
        // On success the input is cleared and only the send button is left. The pre-approve and
        // decline buttons are hidden whatever the user's role, and the conversation is reloaded.
        messageEditText.setText("");
        preApproveTextView.setVisibility(View.GONE);
        declineTextView.setVisibility(View.GONE);
        sendAMessageTextView.setVisibility(View.VISIBLE);
        UIUtil.showLongSnackBar(getActivity(), message);
        String userId = AppPreference.getString(getActivity(), "userid");
        String bookingId = getArguments().getString(BOOKING_ID);
        presenter.onInboxViewCreated(userId, bookingId);
    }

    @Override
    public void showMessageEmpty() {
        UIUtil.showLongSnackBar(getActivity(), getString(R.string.message_empty));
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
        showErrorMessage(message);
    }

    /*Format Checkin CheckOut*/
    private String getCheckIdOutDates(String checkIn, String checkOut) {
        // Each date is parsed from the web service format, reformatted for display, and the two
        // are joined with " - ".
        String resultedCheckInDate = CalendarHelper.formatToDisplayMessageFormat(CalendarHelper.formatDateFromWebService(checkIn));
        String resultedCheckOutDate = CalendarHelper.formatToDisplayMessageFormat(CalendarHelper.formatDateFromWebService(checkOut));
        return resultedCheckInDate + " - " + resultedCheckOutDate;
    }

    /*Set User name and profile picture*/
    private void setUserInformation() {
        // Shows the other party: the host's name and image by default, or the requester's when the
        // signed-in user is the host.
        String loginId = AppPreference.getString(getActivity(), "userid");
        String name = conversation.getHostName();
        String userImage = conversation.getHostImage();
        if (loginId.equals(conversation.getHostId())) {
            name = conversation.getRequesterName();
            userImage = conversation.getRequesterImage();
        }
        String welcomeMessage = getString(R.string.welcome) + " <B>" + name + "</B>";
        userNameTextView.setText(Html.fromHtml(welcomeMessage));
        // While the image loads, or if it fails to load, the placeholder drawable is shown; the
        // fetched image is kept in Glide's disk cache.
        Glide.with(getActivity()).load(userImage).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placeholder).into(requesterImageView);
    }

    /*If request is approved/ declined do not show preApprove and decline option.*/
    private void checkIsApprovedRequest() {
        // There are three outcomes. A settled request shows only the send button. A pending
        // request viewed by the host shows pre-approve and decline and hides send. A pending
        // request viewed by the requester leaves visibility as the layout set it.
        String loginId = AppPreference.getString(getActivity(), "userid");
        String approval = conversation.getApproval();
        // The match is exact and case-sensitive, so any approval value other than "Accept" or
        // "Decline" counts as pending.
        if (approval.equals(ACCEPT) || approval.equals(DECLINE)) {
            preApproveTextView.setVisibility(View.GONE);
            declineTextView.setVisibility(View.GONE);
            sendAMessageTextView.setVisibility(View.VISIBLE);
        } else if (loginId.equals(conversation.getHostId())) {
            preApproveTextView.setVisibility(View.VISIBLE);
            declineTextView.setVisibility(View.VISIBLE);
            sendAMessageTextView.setVisibility(View.GONE);
        }
    }

    /*Show Price and Currency*/
    private void setPropertyPrice(String currencyCode, double price) {
        // The symbol comes from the app's chosen currency, but the rate comes from the
        // conversation's own currency code.
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        // The rate of the given currency comes from the local database; the converted amount is
        // shown with the chosen currency's symbol and two decimals, e.g. 12.5 becomes "12.50". The
        // decimal separator follows the default locale.
        String symbol = databaseHelper.getSymbolByCurrencyCode(AppPreference.getAppCurrency(getContext()));
        double resultedValue = databaseHelper.getValueByCurrencyCode(currencyCode);
        double converted = CurrencyHelper.convertCurrency(price, resultedValue);
        String priceCurrencyText = String.format("%.2f", converted);
        // The symbol is prefixed with no space, giving for example the symbol followed by "12.50".
        priceTextView.setText(symbol + priceCurrencyText);
    }

    /*Get the sender id*/
    private String getSenderID(String hostId, String requesterId, String userId) {
        // For example, with host "7" and requester "9", user "7" gets "9". User "9", or any user
        // id that is not the host's, gets "7".
        String senderID;
        if (hostId.equals(userId)) {
            senderID = requesterId;
        } else {
            senderID = hostId;
        }
        return senderID;
    }
}
