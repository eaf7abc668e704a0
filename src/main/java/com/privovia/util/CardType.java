package com.privovia.util;

import android.text.TextUtils;

import com.privovia.R;

import java.util.regex.Pattern;

/**
 * Tells the card brand from the leading digits of a card number (spaces already removed). The
 * brand names are the same strings the card type spinner offers.
 */
public class CardType {

    public static final String EMPTY = "EMPTY";
    public static final String UNKNOWN = "unknown";

    private static final Pattern VISA = Pattern.compile("^4\\d*");
    private static final Pattern MASTERCARD = Pattern.compile("^(5[1-5]|2[2-7])\\d*");
    private static final Pattern AMERICAN_EXPRESS = Pattern.compile("^3[47]\\d*");
    private static final Pattern DISCOVER = Pattern.compile("^6(011|5|4[4-9]|22)\\d*");

    /**
     * "EMPTY" for no number, "unknown" for digits of no known brand, otherwise the brand name.
     */
    public static String getCardType(String cardNumber) {
        int nameId = getCardNameId(cardNumber);
        if (TextUtils.isEmpty(cardNumber)) {
            return EMPTY;
        } else if (nameId == -1) {
            return UNKNOWN;
        }
        return ResourceUtils.getString(nameId);
    }

    /**
     * The brand's card image, or -1 when the brand is not known.
     */
    public static int getCardImageId(String cardNumber) {
        switch (getCardNameId(cardNumber)) {
            case R.string.visa:
                return R.drawable.ic_card_visa;
            case R.string.mastercard:
                return R.drawable.ic_card_mastercard;
            case R.string.american_express:
                return R.drawable.ic_card_american_express;
            case R.string.discover:
                return R.drawable.ic_card_discover;
            default:
                return -1;
        }
    }

    private static int getCardNameId(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return -1;
        } else if (VISA.matcher(cardNumber).matches()) {
            return R.string.visa;
        } else if (MASTERCARD.matcher(cardNumber).matches()) {
            return R.string.mastercard;
        } else if (AMERICAN_EXPRESS.matcher(cardNumber).matches()) {
            return R.string.american_express;
        } else if (DISCOVER.matcher(cardNumber).matches()) {
            return R.string.discover;
        }
        return -1;
    }
}
