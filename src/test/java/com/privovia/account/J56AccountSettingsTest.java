/*
 * Opens the account screen for the seed host and checks the tab titles in tab order. It also
 * checks that the payout form shows the name, account number, bank and PayPal email stored for
 * that host on the server.
 */
package com.privovia.account;

import static com.privovia.account.AccountScreens.account;
import static com.privovia.account.AccountScreens.openAccount;
import static com.privovia.account.AccountScreens.text;
import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J56: drawer row 7 opens the account with its four tabs, the first bound from the server's account details. */
@Config(qualifiers = "w411dp-h1400dp")
public class J56AccountSettingsTest extends ServerTestCase {

    @Test
    public void drawerRowOpensTheFourTabsWithTheServersPayoutDetails() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();

        TabLayout tabs = account(home).findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        // The titles are read by position, so the expected list also fixes the tabs' order.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("Payout Preferences", "Transaction History", "Security", "Country of Residence"), titles);
        // The expected values are the seed host's stored payout details, read back from the bound
        // form fields.
        assertEquals(List.of("Henri Host", "FR7630006000011234567890189", "Banque Exemple", "henri@privovia.example"),
                List.of(text(home, R.id.acc_name_edt), text(home, R.id.acc_number_edt), text(home, R.id.bank_name_edt),
                        text(home, R.id.paypal_email_edt)));
    }
}
