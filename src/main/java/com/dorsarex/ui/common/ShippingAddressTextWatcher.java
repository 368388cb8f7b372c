/*
 * Tracks whether the name field of ShippingAddressEditActivity has any text. After every edit it
 * sets nameSet to false for an empty field and true otherwise. It then asks the activity to
 * refresh its save button from that flag.
 */
package com.dorsarex.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 监测输入
 */
class ShippingAddressTextWatcher implements TextWatcher {

    final ShippingAddressEditActivity activity;

    ShippingAddressTextWatcher(ShippingAddressEditActivity activity) {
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
        if(activity.etValue.getText().toString() == null || activity.etValue.getText().toString().length() == 0)
            activity.nameSet = false;
        else
            activity.nameSet = true;
        activity.updateSaveButton();
    }
}
