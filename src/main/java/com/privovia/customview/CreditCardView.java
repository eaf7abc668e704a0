/*
 * Builds a credit card entry form inside a container supplied by the caller and reads the entered
 * values back out. addCreditCardView inflates the layout, binds the spinners, text fields and card
 * image, and records the container in mParent. removeCreditCardView, or moving the form to another
 * container, strips it out again. A text watcher on the card number field refreshes the card image
 * on every edit. The getters read the widgets directly, so they work only after the form has been
 * created.
 */
package com.privovia.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.util.CardType;
import com.privovia.util.Utility;

/**
 * Description : Used for adding and deleting credit card view.
 */
public class CreditCardView {

    Context mContext;
    /**
     * The container the form lives in now; null means no form is attached, which is how
     * addCreditCardView decides whether to detach first.
     */
    ViewGroup mParent;
    Spinner cardTypeSpinner, yearSpinner, monthSpinner;
    EditText cVVEditText, creditCardEditText;
    ArrayAdapter<String> yearArrayAdapter, monthArrayAdapter;
    String[] yearArray, monthArray;
    ImageView cardTypeImageView;
    String cardType;

    public CreditCardView(Context context) {
        mContext = context;
        // Both arrays are built once and shared by the adapters and the expiry getters, so a
        // spinner position is also an index into them.
        monthArray = Utility.monthAsNumberArray();
        yearArray = Utility.yearAsNumberArray();
    }

    public void addCreditCardView(ViewGroup view) {
        // Re-adding to a container with the same id does nothing, so repeated calls never stack a
        // second form. A different id moves the form: the old container is cleared first, then the
        // new one gets a fresh inflation.
        if (mParent != null) {
            if (mParent.getId() != view.getId()) {
                removePaymentView(mParent);
                addCreditCardViewToParent(view);
            }
        } else {
            addCreditCardViewToParent(view);
        }
    }

    private void addCreditCardViewToParent(ViewGroup parent) {
        mParent = parent;
        mParent.addView(createPaymentView());
        mParent.invalidate();
    }

    public void removeCreditCardView(ViewGroup parent) {
        if (parent != null) {
            removePaymentView(parent);
        }
    }

    private View createPaymentView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing false for attachToRoot uses the parent only for layout params;
        // addCreditCardViewToParent does the actual addView.
        View view = inflater.inflate(R.layout.credit_card_layout, mParent, false);
        creditCardEditText = view.findViewById(R.id.credit_card_edt);
        cVVEditText = view.findViewById(R.id.cvv_edt);
        yearSpinner = view.findViewById(R.id.expiry_month_spn);
        monthSpinner = view.findViewById(R.id.expiry_year_spn);
        cardTypeImageView = view.findViewById(R.id.cart_type_iv);
        cardTypeSpinner = view.findViewById(R.id.card_type_spinner);

        yearArrayAdapter = new ArrayAdapter<>(BaseApplication.getContext(), R.layout.simple_spinner_custom_text_view, yearArray);
        yearSpinner.setAdapter(yearArrayAdapter);

        monthArrayAdapter = new ArrayAdapter<>(BaseApplication.getContext(), R.layout.simple_spinner_custom_text_view, monthArray);
        monthSpinner.setAdapter(monthArrayAdapter);

        FourDigitCardFormatWatcher fourDigitCardFormatWatcher = new FourDigitCardFormatWatcher();
        fourDigitCardFormatWatcher.setTextChangeListener(new FourDigitCardFormatWatcher.TextChangeListener() {
            @Override
            public void onTextChanged(String card) {
                // The listener's card argument is not used, because getCardImage re-reads the
                // field itself. A result of -1 leaves drawable null, which clears any image left
                // from the previous number.
                Drawable drawable = null;
                int imageID = -1;

                int cardImage = getCardImage();
                if (cardImage != imageID) {
                    drawable = ContextCompat.getDrawable(mContext, cardImage);
                }

                cardTypeImageView.setImageDrawable(drawable);
            }
        });

        creditCardEditText.addTextChangedListener(fourDigitCardFormatWatcher);


        return view;
    }

    private void removePaymentView(ViewGroup parent) {
        // Walks the children from last to first so that removing one does not shift the indexes
        // still to be visited. Every LinearLayout child is removed, not only the one this class
        // added.
        for (int count = parent.getChildCount() - 1; count >= 0; count--) {
            View view = parent.getChildAt(count);
            if (view instanceof LinearLayout) {
                parent.removeView(view);
                parent.invalidate();
            }
        }
        // Clearing mParent sends the next addCreditCardView down the fresh-attach path.
        mParent = null;
    }

    public String getCardTypeSpinner() {
        // The selected label is also kept in cardType.
        cardType = cardTypeSpinner.getSelectedItem().toString();
        return cardType;
    }

    public long getCreditCardNumber() {
        String creditCard = creditCardEditText.getText().toString();

        // Only field text of 18 or 19 characters is parsed; any other length, including empty,
        // gives -1. The text goes through Utility.parseCreditCard before Long.parseLong.
        if (!TextUtils.isEmpty(creditCard) && (creditCard.length() == 19 || creditCard.length() == 18)) {
            creditCard = Utility.parseCreditCard(creditCard);
            return Long.parseLong(creditCard);
        } else {
            return -1;
        }
    }

    /**
     * Returns an empty string when empty. The digits are kept as typed, so "012" keeps its
     * leading zero and its digit count.
     */
    public String getCreditCardCVV() {
        return cVVEditText.getText().toString();
    }

    public String getExpiryYear() {
        // The selected position indexes yearArray directly, relying on the adapter having been
        // built from that same array.
        return yearArray[yearSpinner.getSelectedItemPosition()];
    }

    public String getExpiryMonth() {
        return monthArray[monthSpinner.getSelectedItemPosition()];
    }

    public String getCardType() {
        return CardType.getCardType(Utility.parseCreditCard(creditCardEditText.getText().toString()));
    }

    public int getCardImage() {

        return CardType.getCardImageId(Utility.parseCreditCard(creditCardEditText.getText().toString()));
    }
}
