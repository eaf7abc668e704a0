/*
 * Fills the payout form, submits it and checks the server's stored payout record for user "2". One
 * test leaves the account screen by drawer row 1 and opens it again, so the form is bound anew
 * from the server. The other submits from the HomeActivity built by recreate(), as after a
 * rotation, and only the bank name is changed there.
 */
package com.privovia.account;

import static com.privovia.account.AccountScreens.account;
import static com.privovia.account.AccountScreens.openAccount;
import static com.privovia.account.AccountScreens.snackbar;
import static com.privovia.account.AccountScreens.text;
import static com.privovia.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J57: new payout details are saved by the server and shown again when the account is next opened. */
@Config(qualifiers = "w411dp-h1400dp")
public class J57PayoutPreferencesTest extends ServerTestCase {

    @Test
    public void payoutDetailsAreSavedAndShownOnTheNextLoad() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();
        type(home, R.id.acc_name_edt, "Henri Host SARL");
        type(home, R.id.acc_number_edt, "FR7611112222333344445555666");
        type(home, R.id.bank_name_edt, "Banque Nouvelle");
        type(home, R.id.paypal_email_edt, "payouts@henri.example");
        account(home).findViewById(R.id.submit_payout_tv).performClick();
        // The success Snackbar is awaited before the store is read, so the request has been
        // handled by then.
        idleUntil(() -> "Account information saved successfully".equals(snackbar(home)));
        Rec payout = server.store().user("2").rec("payout");
        assertEquals(List.of("Henri Host SARL", "FR7611112222333344445555666", "Banque Nouvelle", "payouts@henri.example"),
                List.of(payout.s("accname"), payout.s("accno"), payout.s("bankname"), payout.s("paypal_email")));

        // Leaving by row 1 and coming back makes openAccount wait for the form to be filled again
        // from the server.
        openDrawerRow(home, 1);
        openAccount(home);
        assertEquals(List.of("Henri Host SARL", "FR7611112222333344445555666", "Banque Nouvelle", "payouts@henri.example"),
                List.of(text(home, R.id.acc_name_edt), text(home, R.id.acc_number_edt), text(home, R.id.bank_name_edt),
                        text(home, R.id.paypal_email_edt)));
    }

    @Test
    public void payoutDetailsAreSavedFromAScreenRecreatedByARotation() {
        signIn("henri@privovia.example");
        // The controller is kept so that recreate() can rebuild the same activity.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        openAccount(controller.get());
        // recreate() returns a new HomeActivity instance, so every later call goes through home
        // and not through the old controller.get().
        HomeActivity home = controller.recreate().get();
        // Waits for the rebuilt account screen to bind the server's details again before the form
        // is edited.
        idleUntil(() -> text(home, R.id.acc_name_edt).length() > 0);
        type(home, R.id.bank_name_edt, "Banque Nouvelle");
        account(home).findViewById(R.id.submit_payout_tv).performClick();
        idleUntil(() -> "Account information saved successfully".equals(snackbar(home)));
        assertEquals("Banque Nouvelle", server.store().user("2").rec("payout").s("bankname"));
    }
}
