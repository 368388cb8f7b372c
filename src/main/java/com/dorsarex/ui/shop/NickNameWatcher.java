/*
 * Watches the nickname field's text and toggles the activity's clear button after every edit; only
 * afterTextChanged acts, and the other two callbacks stay empty.
 */
package com.dorsarex.ui.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the nickname field holds text.
 */
class NickNameWatcher implements TextWatcher {

    final ChefNickNameEditActivity activity;

    NickNameWatcher(ChefNickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE, unlike GONE, keeps the button's layout space while it is hidden.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
