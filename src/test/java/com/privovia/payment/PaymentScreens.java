package com.privovia.payment;

import static com.privovia.ServerTestCase.idleUntil;
import static com.privovia.ServerTestCase.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.home.activity.HomeActivity;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.stubserver.Rec;
import com.privovia.stubserver.StubServer;
import com.privovia.trips.fragment.TripsListFragment;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps the payment tests share: reaching a payment screen as the app does, and its card form. */
public final class PaymentScreens {

    /** A year the expiry spinner offers that is not past. */
    public static final String NEXT_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);

    private PaymentScreens() {
    }

    /** Clicks a row of Home's drawer. */
    public static void clickDrawerRow(HomeActivity home, int position) {
        RecyclerView drawer = home.findViewById(R.id.drawer_list);
        drawer.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu_layout).performClick();
        idleUntil(() -> true);
    }

    /**
     * Home, drawer row Trips, the future trip with that booking number: the payment screen it opens,
     * once the server's gateways are shown.
     */
    public static PaymentActivity openTripPayment(String bookingNo) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(home, 4);
        idleUntil(() -> tripRow(home, bookingNo) != null);
        tripRow(home, bookingNo).performClick();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        idleUntil(() -> payment.findViewById(R.id.paynow_tv).isShown());
        return payment;
    }

    /** The future-trip row with that booking number, once Trips has loaded. */
    public static View tripRow(HomeActivity home, String bookingNo) {
        TripsListFragment trips = (TripsListFragment) home.getSupportFragmentManager().findFragmentByTag("trips");
        if (trips == null || trips.getView() == null || trips.getChildFragmentManager().getFragments().isEmpty()) {
            return null;
        }
        View page = trips.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (visibleTexts(row).stream().anyMatch(t -> t.contains(bookingNo))) {
                return row;
            }
        }
        return null;
    }

    /** Picks the card type, month and year by their shown text, and types the number and CVV. */
    public static void fillCard(Activity activity, String type, String number, String month, String year, String cvv) {
        select(activity.findViewById(R.id.card_type_spinner), type);
        for (int id : new int[]{R.id.expiry_month_spn, R.id.expiry_year_spn}) {
            if (!select(activity.findViewById(id), month)) {
                select(activity.findViewById(id), year);
            }
        }
        ((EditText) activity.findViewById(R.id.credit_card_edt)).setText(number);
        ((EditText) activity.findViewById(R.id.cvv_edt)).setText(cvv);
    }

    private static boolean select(View view, String text) {
        Spinner spinner = (Spinner) view;
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                spinner.setSelection(i);
                return true;
            }
        }
        return false;
    }

    /** The payment-success dialog, once it shows. */
    public static Dialog awaitSuccess() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.done_but) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The fields of the last request the server got on that path, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, List<String>> lastPost(StubServer server, String path) {
        Map<String, List<String>> fields = null;
        for (Rec request : server.requests()) {
            if (request.s("path").equals(path)) {
                fields = (Map<String, List<String>>) request.get("fields");
            }
        }
        return fields;
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
