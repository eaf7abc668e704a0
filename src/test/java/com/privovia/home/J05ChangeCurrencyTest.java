/*
 * Runs the currency journey against the stub server that ServerTestCase provides. The test waits
 * for Home to load, opens the picker from drawer row 8 and picks GBP. It then checks four results
 * in order: the saved preference, the last currency-symbol request, the rate stored for EUR, and a
 * price on the experience screen shown in pounds.
 */
package com.privovia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.database.DatabaseHelper;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;
import com.privovia.util.AppPreference;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J5: drawer row 8 picks a currency; the server's rates for it are stored and prices then show in it. */
@Config(qualifiers = "w411dp-h1400dp")
public class J05ChangeCurrencyTest extends ServerTestCase {

    @Test
    public void chosenCurrencyIsSentStoredAndUsedForPrices() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until "Paris" is on screen, so Home has loaded its content before the drawer is
        // opened.
        idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).contains("Paris"));
        openDrawerRow(home, 8);
        // The picker is a DialogFragment registered under the tag "currency"; its dialog window
        // holds the list of codes searched below.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("currency");
        View list = dialog.getDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("GBP"));

        clickText(list, "GBP");
        // Polls until the preference reads GBP, so the checks that follow see a completed choice
        // rather than a pending one.
        idleUntil(() -> "GBP".equals(AppPreference.getAppCurrency(home)));
        // reduce((a, b) -> b) keeps the last matching request, so an earlier currency request
        // cannot satisfy the check; orElseThrow fails the test if none was sent.
        Rec sent = server.requests().stream().filter(r -> r.s("path").equals("mobile_get_currency_symbol"))
                .reduce((a, b) -> b).orElseThrow();
        // Each request field maps to a list of values, hence the comparison with a one-element
        // list.
        assertEquals(List.of("GBP"), ((java.util.Map<?, ?>) sent.get("fields")).get("currency_code"));
        // The table now holds each currency's value against GBP: EUR 0.92 / 0.79.
        assertEquals(1.164557, new DatabaseHelper(home).getValueByCurrencyCode("EUR"), 1e-9);

        // The food walk costs 45 EUR: 45 / 1.164557 rounded up.
        shadowOf(home).clickMenuItem(R.id.action_experience);
        // The decor view is read after the menu click, so it holds the experience screen.
        View screen = home.getWindow().getDecorView();
        idleUntil(() -> visibleTexts(screen).contains("Paris food walk"));
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains("£38.65"));
    }
}
