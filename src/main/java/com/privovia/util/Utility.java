package com.privovia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.util.Pair;

import com.privovia.R;
import com.privovia.datamodel.Property;
import com.privovia.datamodel.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by screens: validation, text formatting, connectivity and the signed-in
 * user's stored details.
 */
public class Utility {

    /**
     * How many years, counting the current one, the card expiry year list offers.
     */
    private static final int EXPIRY_YEARS = 20;

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }

    /**
     * Stores the signed-in user's id, e-mail, names and image, which the rest of the app reads
     * back under the same keys.
     */
    public static void updateUserLocalInformation(Context context, User user) {
        AppPreference.saveString(context, "userid", user.getUserId());
        AppPreference.saveString(context, "useremail", user.getEmail());
        AppPreference.saveString(context, "firstname", user.getFirstName());
        AppPreference.saveString(context, "lastname", user.getLastName());
        AppPreference.saveString(context, "userimage", user.getUserImage());
    }

    /**
     * Joins the items with commas, for example ["1", "4"] gives "1,4".
     */
    public static String convertListToString(ArrayList<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * The text of an HTML fragment with its tags removed.
     */
    public static String formatHtmlTags(String html) {
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * The lowest and highest price of the listed properties, as shown in the list. Both are null
     * when there are no properties.
     */
    public static Pair<Double, Double> getMinMaxPrice(Context context, ArrayList<Property> properties) {
        Double minPrice = null;
        Double maxPrice = null;
        if (properties != null) {
            for (Property property : properties) {
                double price = Double.parseDouble(property.getPrice());
                if (minPrice == null || price < minPrice) {
                    minPrice = price;
                }
                if (maxPrice == null || price > maxPrice) {
                    maxPrice = price;
                }
            }
        }
        return new Pair<>(minPrice, maxPrice);
    }

    /**
     * The id of the drawable with this name, or 0 when there is none.
     */
    public static int getRes(String drawableName, Context context) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    /**
     * The card number without the spaces the card field inserts, e.g. "4111 1111 1111 1111" gives
     * "4111111111111111".
     */
    public static String parseCreditCard(String creditCard) {
        return creditCard.replaceAll("\\s", "");
    }

    /**
     * The month spinner's entries: the prompt, then "01" to "12".
     */
    public static String[] monthAsNumberArray() {
        String[] months = new String[13];
        months[0] = ResourceUtils.getString(R.string.exp_month);
        for (int month = 1; month <= 12; month++) {
            months[month] = String.format(Locale.US, "%02d", month);
        }
        return months;
    }

    /**
     * The year spinner's entries: the prompt, then this year and the years after it.
     */
    public static String[] yearAsNumberArray() {
        String[] years = new String[EXPIRY_YEARS + 1];
        years[0] = ResourceUtils.getString(R.string.year);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < EXPIRY_YEARS; i++) {
            years[i + 1] = String.valueOf(year + i);
        }
        return years;
    }

    /**
     * Upper-cases the first letter of each word and lower-cases the rest, e.g. "ROOM type" gives
     * "Room Type".
     */
    public static String toTitleCase(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }
}
