/*
 * Normalises the field's text after each edit and writes it back only if it differs; the changing
 * flag stops the write-back from running this method again.
 */
package com.dorsarex.ui.common2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a money amount to at most two decimals: a leading point becomes "0." and a leading zero
 * before another digit is dropped.
 */
public class DecimalInputWatcher implements TextWatcher {

    private boolean changing;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changing) {
            return;
        }
        String text = s.toString();
        String value = text;
        if (value.startsWith(".")) {
            value = "0" + value;
        }
        // For example, "007.5" becomes "7.5", while "0.5" and a lone "0" stay as they are.
        while (value.length() > 1 && value.charAt(0) == '0' && value.charAt(1) != '.') {
            value = value.substring(1);
        }
        int point = value.indexOf('.');
        if (point >= 0 && value.length() - point - 1 > 2) {
            // Keeps the point and two digits after it without rounding, so "12.345" becomes
            // "12.34".
            value = value.substring(0, point + 3);
        }
        if (!value.equals(text)) {
            changing = true;
            s.replace(0, s.length(), value);
            changing = false;
        }
    }
}
