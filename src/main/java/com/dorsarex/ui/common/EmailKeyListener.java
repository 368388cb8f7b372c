/*
 * Restricts typing in a ValueInputActivity field to the characters of the email_string resource,
 * read again on each call. It reports a plain text input type to the keyboard.
 */
package com.dorsarex.ui.common;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import com.dorsarex.android.seller.R;

class EmailKeyListener extends NumberKeyListener {

    final ValueInputActivity activity;

    EmailKeyListener(ValueInputActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        return activity.getString(R.string.email_string).toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

}
