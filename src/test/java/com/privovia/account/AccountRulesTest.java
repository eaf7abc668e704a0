/*
 * Checks the three account forms' refusals against the signed-in host's account screen. In the
 * password test, empty, too-short and mismatched entries are each tried in turn, and the server
 * log must show no rest_password request. A wrong old password must be refused by the server with
 * the stored password left unchanged. In the payout test, an empty name, a malformed PayPal email
 * and an empty bank name are each shown as field errors, and no mobile_updateaccount request may
 * reach the server.
 */
package com.privovia.account;

import static com.privovia.account.AccountScreens.account;
import static com.privovia.account.AccountScreens.error;
import static com.privovia.account.AccountScreens.openAccount;
import static com.privovia.account.AccountScreens.selectTab;
import static com.privovia.account.AccountScreens.snackbar;
import static com.privovia.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The checks the account jobs rest on: the password form's, the server's old-password check, the payout form's. */
@Config(qualifiers = "w411dp-h1400dp")
public class AccountRulesTest extends ServerTestCase {

    @Test
    public void emptyOrMismatchedPasswordsAreNotSent() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();
        // Tab 2 is the Security tab, which holds the three password fields.
        selectTab(home, 2);
        account(home).findViewById(R.id.update_pwd_tv).performClick();
        // With all three fields empty, one tap sets the same error on each of them.
        assertEquals("Password cannot be empty", error(home, R.id.old_password_edt).toString());
        assertEquals("Password cannot be empty", error(home, R.id.new_password_edt).toString());
        assertEquals("Password cannot be empty", error(home, R.id.confirm_password_edt).toString());

        type(home, R.id.old_password_edt, "Host1234");
        // "Chef202" has seven characters and is refused with the password_info text, while the
        // eight-character "Chef2024" below gets past that check.
        type(home, R.id.new_password_edt, "Chef202");
        type(home, R.id.confirm_password_edt, "Chef202");
        account(home).findViewById(R.id.update_pwd_tv).performClick();
        assertEquals(home.getString(R.string.password_info), error(home, R.id.new_password_edt).toString());

        type(home, R.id.new_password_edt, "Chef2024");
        type(home, R.id.confirm_password_edt, "Chef2025");
        account(home).findViewById(R.id.update_pwd_tv).performClick();
        // The looper is run before the request log is read, so a request that had been queued
        // would have reached the server.
        idleUntil(() -> true);
        assertEquals("Passwords do not match", error(home, R.id.new_password_edt).toString());
        assertEquals("Passwords do not match", error(home, R.id.confirm_password_edt).toString());
        // The log covers all three taps, so none of the refused forms may have sent a request.
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("rest_password")));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();
        selectTab(home, 2);
        // "Guess1234" passes the form's own checks; only the server can refuse it, since the seed
        // password is Host1234.
        type(home, R.id.old_password_edt, "Guess1234");
        type(home, R.id.new_password_edt, "Chef2024");
        type(home, R.id.confirm_password_edt, "Chef2024");
        account(home).findViewById(R.id.update_pwd_tv).performClick();
        idleUntil(() -> "The current password is wrong".equals(snackbar(home)));
        // User "2" is the record this test signed in as; its password must still be the seed
        // value.
        assertEquals("Host1234", server.store().user("2").s("password"));
    }

    @Test
    public void payoutFormNeedsNameValidPayPalEmailNumberAndBank() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();
        // The name field is cleared first, because openAccount only returns once the server's
        // payout details have filled it.
        type(home, R.id.acc_name_edt, "");
        account(home).findViewById(R.id.submit_payout_tv).performClick();
        assertEquals("Please enter the account name", error(home, R.id.acc_name_edt).toString());

        type(home, R.id.acc_name_edt, "Henri Host");
        type(home, R.id.paypal_email_edt, "henri-at-example");
        account(home).findViewById(R.id.submit_payout_tv).performClick();
        assertEquals("Please enter a valid email", error(home, R.id.paypal_email_edt).toString());

        // With a valid email back in place, the empty bank name is the next refusal.
        type(home, R.id.paypal_email_edt, "henri@privovia.example");
        type(home, R.id.bank_name_edt, "");
        account(home).findViewById(R.id.submit_payout_tv).performClick();
        assertEquals("Please enter the bank name", error(home, R.id.bank_name_edt).toString());
        // The account number still holds its loaded value, so it carries no error.
        assertNull(error(home, R.id.acc_number_edt));
        idleUntil(() -> true);
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("mobile_updateaccount")));
    }
}
