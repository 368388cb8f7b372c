/*
 * Text watcher that deletes every character past max after each edit; the context argument is not
 * kept.
 */
package com.dorsarex.ui.common2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Cuts the field's text to max characters.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int max;

    public MaxLengthWatcher(Context context, int max) {
        this.max = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete calls this method again, but the text is then exactly max long and nothing
        // more happens; max must not be negative, because it is the start of the delete.
        if (s.length() > max) {
            s.delete(max, s.length());
        }
    }
}
