/*
 * Helpers that drive HomeActivity's account screen for this package's tests. Each one finds
 * AccountFragment under the tag "account" and acts on its view, so the account screen must already
 * be open, for example through openAccount. Typing only sets the field's text; the looper is run
 * only by openAccount and selectTab.
 */
package com.privovia.account;

import static com.privovia.ServerTestCase.idleUntil;
import static com.privovia.ServerTestCase.openDrawerRow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.account.fragment.AccountFragment;
import com.privovia.home.activity.HomeActivity;

import org.robolectric.Robolectric;

/** Ways into the account screen shared by this package's tests. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Home, then drawer row 7, once the account has loaded (the payout page is bound). */
    static HomeActivity openAccount() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openAccount(home);
        return home;
    }

    static void openAccount(HomeActivity home) {
        // Row 7 of the drawer is the account screen; the wait ends when the server's account
        // details have put a non-empty name into the payout form.
        openDrawerRow(home, 7);
        idleUntil(() -> text(home, R.id.acc_name_edt).length() > 0);
    }

    static View account(HomeActivity home) {
        // getView is null until the fragment's view exists, so the helpers below need the screen
        // opened first.
        return ((AccountFragment) home.getSupportFragmentManager().findFragmentByTag("account")).getView();
    }

    /** Selects the account screen's tab at that position. */
    static void selectTab(HomeActivity home, int position) {
        ((TabLayout) account(home).findViewById(R.id.tabs)).getTabAt(position).select();
        idleUntil(() -> true);
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) account(home).findViewById(id)).getText().toString();
    }

    /**
     * Only sets the text; nothing is sent until a form button is clicked.
     */
    static void type(HomeActivity home, int id, String text) {
        ((EditText) account(home).findViewById(id)).setText(text);
    }

    static CharSequence error(HomeActivity home, int id) {
        // Null when the field shows no error.
        return ((EditText) account(home).findViewById(id)).getError();
    }

    static String snackbar(HomeActivity home) {
        // Looks through the whole window, so it finds any Snackbar shown there; null while none
        // is.
        TextView text = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
