/*
 * Tests the logic under Home directly, with no stub server and no screens. First, the currency
 * parser keeps one entry per currency code. Next, the Home presenter maps each drawer row and each
 * back-count to the calls it makes on its view, which is faked with a recording proxy. Last, the
 * currency helper converts prices into the currency saved in preferences, using the values in the
 * local currency table.
 */
package com.privovia.home;

import static com.privovia.database.DatabaseHelperTest.currency;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.privovia.database.DatabaseHelper;
import com.privovia.datamodel.Currency;
import com.privovia.helper.CurrencyHelper;
import com.privovia.home.mvp.HomeActivityContractor;
import com.privovia.home.mvp.HomeActivityPresenter;
import com.privovia.parser.CurrencyParser;
import com.privovia.util.AppPreference;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under Home: currency de-duplication, drawer rows and back, and price conversion. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void currencyParserKeepsTheFirstEntryOfEachCode() throws Exception {
        // The second USD entry differs in symbol and value, so the assertions show which duplicate
        // is kept: the first, with "$".
        JSONArray array = new JSONArray("[{currency_code:USD,currency_symbol:'$',currency_value:'1'},"
                + "{currency_code:EUR,currency_symbol:'€',currency_value:'0.92'},"
                + "{currency_code:USD,currency_symbol:'US$',currency_value:'2'}]");
        List<Currency> currencies = new CurrencyParser().parseCurrencyArray(array);
        assertEquals(2, currencies.size());
        assertEquals("USD", currencies.get(0).getCurrencyCode());
        assertEquals("$", currencies.get(0).getCurrencySymbol());
        assertEquals("EUR", currencies.get(1).getCurrencyCode());
    }

    @Test
    public void drawerRowsAndBackCountsCallTheirScreens() {
        List<String> calls = new ArrayList<>();
        // The proxy records each view method's name and returns null. It works only while every
        // method the presenter calls returns void or an object, since a null result for a
        // primitive return type throws.
        HomeActivityContractor.View view = (HomeActivityContractor.View) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{HomeActivityContractor.View.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        HomeActivityPresenter presenter = new HomeActivityPresenter(view);
        List<String> screens = new ArrayList<>();
        // Rows 0 to 10 are passed as both arguments. Each click must close the drawer first, then
        // make at most one more call; "-" records a row that opens nothing.
        for (int row = 0; row <= 10; row++) {
            calls.clear();
            presenter.onItemClick(row, row);
            assertEquals("closeDrawer", calls.get(0));
            screens.add(calls.size() > 1 ? calls.get(1) : "-");
        }
        assertEquals(List.of("showProfile", "setHome", "setInbox", "showListing", "showTrips", "showWishList",
                "showCoupon", "showAccount", "showCurrency", "logout", "-"), screens);

        for (int count : new int[]{0, 1, 2}) {
            calls.clear();
            presenter.onBackPressed(count);
            // A count of 1 finishes the activity; a count of 0 or 2 returns to Home.
            assertEquals(List.of(count == 1 ? "finishActivity" : "setHome"), calls);
        }
    }

    @Test
    public void pricesConvertWithTheTablesValueForTheirCurrency() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHelper table = new DatabaseHelper(context);
        // Values are stored against GBP at 1, which is also the currency saved as the app's
        // choice.
        table.insertCurrency(List.of(currency("GBP", "£", "1"), currency("EUR", "€", "1.164557"),
                currency("USD", "$", "1.265823")));
        AppPreference.saveString(context, "currency_code", "GBP");

        assertEquals("£38.65", CurrencyHelper.getCurrencyBySettings(context, "EUR", "45"));
        // A price already in GBP keeps its amount and is formatted with the pound sign and two
        // decimals.
        assertEquals("£80.00", CurrencyHelper.getCurrencyBySettings(context, "GBP", "80"));
        // This method returns a plain number, not text; 100 USD at the table's 1.265823 comes to
        // about 79 pounds.
        assertEquals(79.0, CurrencyHelper.getCurrencyValueBySettings(context, "USD", "100"), 1e-9);
        // A code missing from the table counts at 1.
        assertEquals("£10.00", CurrencyHelper.getCurrencyBySettings(context, "CHF", "10"));
    }
}
