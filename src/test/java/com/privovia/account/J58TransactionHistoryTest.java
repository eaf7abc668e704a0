/*
 * Opens the Transaction History tab and reads the texts visible under the account screen. It
 * expects the completed-payout and future-stay sections, the paid bookings PV1005 and PV1006, no
 * entry for the unpaid PV1004, and exactly one line with the str_cancelled_by text.
 */
package com.privovia.account;

import static com.privovia.account.AccountScreens.account;
import static com.privovia.account.AccountScreens.openAccount;
import static com.privovia.account.AccountScreens.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J58: the host's completed payouts and the paid stays still to come, from the account data. */
@Config(qualifiers = "w411dp-h1400dp")
public class J58TransactionHistoryTest extends ServerTestCase {

    @Test
    public void transactionTabShowsCompletedPayoutsAndFutureStays() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();
        // Tab 1 is Transaction History; its lists fill after selection, so the test then waits for
        // PAYOUT-8812 to be visible.
        selectTab(home, 1);
        View screen = account(home);
        idleUntil(() -> visibleTexts(screen).contains("PAYOUT-8812"));

        List<String> texts = visibleTexts(screen);
        // "€305.40" is checked as seed data shows it; a change to the seed amounts or the
        // formatting changes this text.
        assertTrue(texts.toString(), texts.containsAll(List.of("Completed Transactions", "Future Transactions",
                "(Booking No:PV1006)", "PayPal", "€305.40")));
        assertTrue(texts.toString(), texts.containsAll(List.of("Brooklyn brownstone with garden", "(Booking No:PV1005)")));
        assertFalse("an unpaid request is no transaction", texts.contains("(Booking No:PV1004)"));
        // Only the stay its guest cancelled (PV1007) shows a "Cancelled by" line.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, home.getString(R.string.str_cancelled_by)));
    }
}
