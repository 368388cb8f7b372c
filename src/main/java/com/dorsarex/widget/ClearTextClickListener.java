/*
 * Click handler that empties the inner edit text held by a ClearableEditText.
 */
package com.dorsarex.widget;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ClearableEditText editText;

    ClearTextClickListener(ClearableEditText clearableEditText) {
        this.editText = clearableEditText;
    }

    @Override
    public void onClick(View v) {
        // Replacing the whole content with an empty string notifies any TextWatcher attached to
        // that field.
        this.editText.editText.setText("");
    }
}
