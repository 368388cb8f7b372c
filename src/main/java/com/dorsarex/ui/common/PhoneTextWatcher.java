/*
 * Records whether ShippingAddressEditActivity's phone field holds any text, then asks the activity
 * to refresh its save button.
 */
package com.dorsarex.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监测电话输入
 */
class PhoneTextWatcher implements TextWatcher {

    final ShippingAddressEditActivity activity;

    PhoneTextWatcher(ShippingAddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // phoneSet is written before updateSaveButton runs, so the refresh sees the new state.
        activity.phoneSet = editable.length() > 0;
        activity.updateSaveButton();
    }
}
