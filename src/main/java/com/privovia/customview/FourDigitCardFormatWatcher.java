package com.privovia.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Description : Groups the digits of a card number in fours, "4111111111111111" becoming
 * "4111 1111 1111 1111", and reports each new text to the listener.
 */
public class FourDigitCardFormatWatcher implements TextWatcher {

    private static final char SPACE = ' ';
    private TextChangeListener textChangeListener;

    /**
     * True while the watcher rewrites the text itself, so that change does not start another pass.
     */
    private boolean formatting;

    public void setTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        formatting = true;
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder formatted = new StringBuilder();
        for (int index = 0; index < digits.length(); index++) {
            if (index > 0 && index % 4 == 0) {
                formatted.append(SPACE);
            }
            formatted.append(digits.charAt(index));
        }
        if (!formatted.toString().equals(s.toString())) {
            s.replace(0, s.length(), formatted);
        }
        formatting = false;

        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s.toString());
        }
    }

    public interface TextChangeListener {

        void onTextChanged(String card);
    }
}
