/*
 * Keeps a ClearableEditText's clear button and its isFormatting flag in step with focus.
 */
package com.dorsarex.widget;

import android.view.View;

class EditFocusChangeListener implements View.OnFocusChangeListener {
    final ClearableEditText editText;

    EditFocusChangeListener(ClearableEditText clearableEditText) {
        this.editText = clearableEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the button and turns isFormatting off. Gaining focus shows the button
        // only if there is text, and turns isFormatting on, which EditTextWatcher checks before
        // showing the button.
        if (!hasFocus) {
            this.editText.clearButton.setVisibility(View.INVISIBLE);
            this.editText.isFormatting = false;
        } else {
            if (this.editText.editText.getText().toString().length() != 0) {
                this.editText.clearButton.setVisibility(View.VISIBLE);
            }
            this.editText.isFormatting = true;
        }
    }
}
