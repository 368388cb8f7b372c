/*
 * Shows the currency symbol next to MoneyInputActivity's amount field only while the field holds
 * text.
 */
package com.dorsarex.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.android.seller.R;

class MoneyTextWatcher implements TextWatcher {

    MoneyTextWatcher(MoneyInputActivity activity) {
        this.activity = activity;
    }

    final MoneyInputActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than the Editable passed in. Any non-empty text, even a
        // lone space, shows the symbol, and clearing the field hides it.
        if (activity.etValue.getText().toString() == null || activity.etValue.getText().toString().length()  == 0) {
            activity.tvSymbol.setText("");
        } else {
            activity.tvSymbol.setText(activity.getString(R.string.yuan));
        }
    }
}
