/*
 * Checks the amount field against ValueInputActivity's limit on every edit, reading maxAccount and
 * maxAccountToast from the activity each time so later changes to them apply at once.
 */
package com.dorsarex.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.util.ContextTools;

import java.text.DecimalFormat;

/**
 * 金额最大值验证: an amount above maxAccount is replaced by maxAccount and maxAccountToast is
 * shown.
 */
class MaxAccountWatcher implements TextWatcher {

    final ValueInputActivity activity;

    MaxAccountWatcher(ValueInputActivity activity) {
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
        double value;
        try {
            value = Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            // An empty field or a lone point cannot be parsed, so it is left as typed.
            return;
        }
        if (value > activity.maxAccount) {
            // Replacing the text calls this watcher again, but the new value equals maxAccount, is
            // not greater, and the second pass stops there; for example, a max of 100 and input
            // 150 leave "100.00".
            s.replace(0, s.length(), new DecimalFormat("0.00").format(activity.maxAccount));
            if (activity.maxAccountToast != null) {
                ContextTools.showBaseMessage(activity, 2, activity.maxAccountToast);
            }
        }
    }
}
