/*
 * Converts prices by dividing by a per-currency rate looked up in the local database, and formats
 * them with the symbol of the currency chosen in app preferences. Every method that needs stored
 * data opens a new DatabaseHelper for the call. String amounts are parsed with Double.parseDouble,
 * which throws on non-numeric text.
 */
package com.privovia.helper;

import android.content.Context;

import com.privovia.database.DatabaseHelper;
import com.privovia.util.AppPreference;

import java.math.BigDecimal;

public class CurrencyHelper {

    /**
     * Divides money by rate, then rounds away from zero to two decimals: 10 at rate 3 gives
     * 3.333…, which returns as 3.34. A rate of 0 returns 0.0 instead of dividing.
     */
    public static double convertCurrency(double money, double rate) {
        double value = 0;
        if (rate != 0) {
            value = money / rate;
        }
        BigDecimal midValue = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_UP);
        return midValue.doubleValue();
    }

    public static double convertCurrencyByPropertyCurrency(Context context, String from, double value) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);

        double rate = databaseHelper.getValueByCurrencyCode(from);
        return convertCurrency(value, rate);
    }

    public static double getCurrencyValueBySettings(Context context, String from, String value) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        String currencyNow = AppPreference.getString(context, "currency_code");

        // When the amount is already in the selected currency, it is returned as parsed, with no
        // rounding.
        if (currencyNow.equals(from)) {
            return Double.parseDouble(value);
        }

        double rate = databaseHelper.getValueByCurrencyCode(from);
        return convertCurrency(Double.parseDouble(value), rate);
    }

    public static String getCurrencySymbol(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        String currencyNow = AppPreference.getAppCurrency(context);
        return databaseHelper.getSymbolByCurrencyCode(currencyNow);
    }

    public static String getCurrencyBySettings(Context context, String from, String value) {
        System.out.println("currencyCode" + from);
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        String currencyCode = AppPreference.getString(context, "currency_code");
        String symbol = databaseHelper.getSymbolByCurrencyCode(currencyCode);
        if (currencyCode.equals(from)) {
            return symbol + roundOf(Double.parseDouble(value));
        }
        double rate = databaseHelper.getValueByCurrencyCode(from);
        return symbol + roundOf(convertCurrency(Double.parseDouble(value), rate));
    }

    public static String updateWithAppCurrencySymbol(Context context, double value) {
        DatabaseHelper helper = new DatabaseHelper(context);
        String currencyNow = AppPreference.getString(context, "currency_code");
        String symbol = helper.getSymbolByCurrencyCode(currencyNow);
        return symbol + roundOf(value);
    }

    /**
     * Always shows two decimal places using the default locale, so 3.5 becomes 3.50.
     */
    public static String roundOf(double value) {
        return String.format("%.2f", value);
    }

}
