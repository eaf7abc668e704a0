/*
 * Checks the local currency table: rows are inserted, the table is cleared and refilled, and then
 * the full list and the lookups by code are read back.
 */
package com.privovia.database;

import static org.junit.Assert.assertEquals;

import com.privovia.datamodel.Currency;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The currency table that the splash fills and the price displays read. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /** A currency row as the splash's currency list gives it. */
    public static Currency currency(String code, String symbol, String value) {
        // Each value is a string, just as the rows carry them.
        Currency currency = new Currency();
        currency.setCurrencyCode(code);
        currency.setCurrencySymbol(symbol);
        currency.setCurrencyValue(value);
        return currency;
    }

    @Test
    public void clearedAndRefilledTableGivesTheSyncedCurrencies() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.insertCurrency(Arrays.asList(currency("USD", "$", "1"), currency("EUR", "€", "0.9")));
        // Clearing before the second insert removes the EUR row, so only what the last sync gave
        // is left.
        helper.clearTable();
        helper.insertCurrency(Arrays.asList(currency("USD", "$", "1"), currency("GBP", "£", "0.8")));

        ArrayList<Currency> stored = helper.getCurrencyList();
        // Two rows, not four: the first batch is gone and USD is not stored twice.
        assertEquals(2, stored.size());
        // Rows come back in insertion order, so GBP follows USD.
        assertEquals("GBP", stored.get(1).getCurrencyCode());
        assertEquals("£", helper.getSymbolByCurrencyCode("GBP"));
        // The value stored as the string "0.8" is read back as a double.
        assertEquals(0.8, helper.getValueByCurrencyCode("GBP"), 1e-9);
    }
}
