/*
 * Opens the Country of Residence tab, which shows the seeded France, and opens the country list
 * from the country field. It picks Japan from that list and saves it. The list is a DialogFragment
 * tagged "country" in the child fragment manager of the SettingsFragment inside AccountFragment.
 * The server must then hold "4", the value it stores for Japan, and the field must still show
 * Japan.
 */
package com.privovia.account;

import static com.privovia.account.AccountScreens.account;
import static com.privovia.account.AccountScreens.openAccount;
import static com.privovia.account.AccountScreens.selectTab;
import static com.privovia.account.AccountScreens.snackbar;
import static com.privovia.account.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.account.fragment.AccountFragment;
import com.privovia.account.fragment.SettingsFragment;
import com.privovia.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J60: the residence tab shows the country, the list picks another, and Save stores it. */
@Config(qualifiers = "w411dp-h1400dp")
public class J60CountryOfResidenceTest extends ServerTestCase {

    @Test
    public void aCountryPickedFromTheListIsSaved() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();
        selectTab(home, 3);
        idleUntil(() -> text(home, R.id.country_tv).equals("France"));

        // Clicking the country field shows the list; one idle turn lets the dialog's fragment be
        // added before it is looked up.
        account(home).findViewById(R.id.country_tv).performClick();
        idleUntil(() -> true);
        DialogFragment countries = (DialogFragment) settings(home).getChildFragmentManager().findFragmentByTag("country");
        View list = countries.getView();
        assertTrue(visibleTexts(list).containsAll(java.util.List.of("United States", "United Kingdom", "Japan")));
        // clickText climbs from the "Japan" text to its nearest clickable ancestor, which is the
        // row itself.
        clickText(list, "Japan");
        idleUntil(() -> text(home, R.id.country_tv).equals("Japan"));
        account(home).findViewById(R.id.save_country_btn).performClick();
        idleUntil(() -> "Account information saved successfully".equals(snackbar(home)));
        // The server keeps the country as the value "4" it holds for Japan, not as the name the
        // screen shows.
        assertEquals("4", server.store().user("2").s("country"));
        assertEquals("Japan", text(home, R.id.country_tv));
    }

    /**
     * Returns the first SettingsFragment among AccountFragment's child fragments and fails the
     * test if none is attached.
     */
    private static Fragment settings(HomeActivity home) {
        AccountFragment account = (AccountFragment) home.getSupportFragmentManager().findFragmentByTag("account");
        for (Fragment f : account.getChildFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                return f;
            }
        }
        throw new AssertionError("no residence page");
    }
}
