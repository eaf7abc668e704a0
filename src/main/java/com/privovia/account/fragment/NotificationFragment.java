/*
 * Lets the user choose reservation-request and email notification options with checkboxes, fills
 * them from an account record and sends the choices to a listener when Save is pressed. bindValue
 * turns the stored reservation-request value and the comma-separated email string into checkbox
 * states. The Save click does the reverse through getReservationRequest and
 * buildEmailNotification. It passes both strings to the NotificationInterface that AccountFragment
 * registers in setInterface. The checkbox fields are set only in onViewCreated, so bindValue and
 * the builders need the view to exist first.
 */
package com.privovia.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.datamodel.Account;
import com.privovia.datamodel.AccountImpl;

public class NotificationFragment extends BaseFragment {
    /**
     * These tokens are used both to read the stored settings and to build the saved ones, so
     * changing one changes what is matched and what is sent.
     */
    private static final String RESERVATION_REQUEST = "reservation_request";
    private static final String UPCOMING_RESERVATION = "upcoming_reservation";
    private static final String NEW_REVIEW = "new_review";
    private static final String NEW_REFERENCE = "new_reference";
    private static final String REFERENCE_REQUEST = "reference_request";
    private static final String REVIEW_REMINDER = "review_reminder";
    private static final String CALENDAR_REMINDER = "calendar_reminder";
    Button notificationButton;
    CheckBox receiveAReservationRequestCheckbox;
    CheckBox upcomingReservationCheckbox;
    CheckBox receivedNewReviewCheckbox;
    CheckBox newReferenceCheckbox;
    CheckBox newReferenceRequestCheckbox;
    CheckBox leaveReviewForGuestCheckbox;
    CheckBox improveRankingCheckbox;

    private NotificationInterface notificationInterface;

    public static Fragment newInstance() {
        Fragment fragment = new NotificationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Receives the reservation-request token or an empty string, plus the comma-separated email
     * tokens.
     */
    public interface NotificationInterface {
        void onReservationSettingsUpdated(String reservationRequest, String emailNotifications);
    }

    public void setNotificationInterface(NotificationInterface notificationInterface) {
        this.notificationInterface = notificationInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationButton = (Button) view.findViewById(R.id.save_notification_btn);
        receiveAReservationRequestCheckbox = (CheckBox) view.findViewById(R.id.receive_reservation_request_chk_box);
        upcomingReservationCheckbox = (CheckBox) view.findViewById(R.id.upcoming_reservation_chk_box);
        receivedNewReviewCheckbox = (CheckBox) view.findViewById(R.id.new_review_chk_box);
        newReferenceCheckbox = (CheckBox) view.findViewById(R.id.new_reference_chk_box);
        newReferenceRequestCheckbox = (CheckBox) view.findViewById(R.id.new_reference_request_chk_box);
        leaveReviewForGuestCheckbox = (CheckBox) view.findViewById(R.id.leave_review_for_guest_chk_box);
        improveRankingCheckbox = (CheckBox) view.findViewById(R.id.improve_search_result_chk_box);

        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing and the choices are not sent.
                if (notificationInterface != null && notificationInterface != null) {
                    notificationInterface.onReservationSettingsUpdated(getReservationRequest(),
                            buildEmailNotification());
                }
            }
        });
    }

    public void bindValue(Account account) {
        // The account must be the notification variant, or the cast throws ClassCastException.
        AccountImpl.Notification notification = (AccountImpl.Notification) account;
        String reservationRequest = notification.getReservationRequest();
        // The box is checked only when the stored value equals the token exactly.
        receiveAReservationRequestCheckbox.setChecked(RESERVATION_REQUEST.equals(reservationRequest));

        String emailNotifications = notification.getEmailNotifications();
        // Each box is checked when its token appears anywhere in the stored string, so order and
        // separators don't matter. For example, "new_review,upcoming_reservation" checks only the
        // upcoming-reservation and new-review boxes. A null string would throw here.
        upcomingReservationCheckbox.setChecked(emailNotifications.contains(UPCOMING_RESERVATION));
        receivedNewReviewCheckbox.setChecked(emailNotifications.contains(NEW_REVIEW));
        newReferenceCheckbox.setChecked(emailNotifications.contains(NEW_REFERENCE));
        newReferenceRequestCheckbox.setChecked(emailNotifications.contains(REFERENCE_REQUEST));
        leaveReviewForGuestCheckbox.setChecked(emailNotifications.contains(REVIEW_REMINDER));
        improveRankingCheckbox.setChecked(emailNotifications.contains(CALENDAR_REMINDER));
    }

    /**
     * Returns the token when the box is checked and an empty string otherwise, matching the
     * equality test in bindValue.
     */
    public String getReservationRequest() {
        if (receiveAReservationRequestCheckbox.isChecked()) {
            return RESERVATION_REQUEST;
        }
        return "";
    }

    /**
     * Appends each checked token followed by a comma, in fixed checkbox order, then drops the last
     * comma. For example, with only the upcoming-reservation and new-review boxes checked, it
     * builds "upcoming_reservation,new_review," and returns "upcoming_reservation,new_review".
     */
    private String buildEmailNotification() {
        String emailNotification = "";
        if (upcomingReservationCheckbox.isChecked()) {
            emailNotification += UPCOMING_RESERVATION + ",";
        }

        if (receivedNewReviewCheckbox.isChecked()) {
            emailNotification += NEW_REVIEW + ",";
        }
        if (newReferenceCheckbox.isChecked()) {
            emailNotification += NEW_REFERENCE + ",";
        }

        if (newReferenceRequestCheckbox.isChecked()) {
            emailNotification += REFERENCE_REQUEST + ",";
        }

        if (leaveReviewForGuestCheckbox.isChecked()) {
            emailNotification += REVIEW_REMINDER + ",";
        }

        if (improveRankingCheckbox.isChecked()) {
            emailNotification += CALENDAR_REMINDER + ",";
        }

        // Nothing selected: no trailing comma to strip.
        if (emailNotification.isEmpty()) {
            return emailNotification;
        }

        return emailNotification.substring(0, emailNotification.length() - 1);
    }
}
