/*
 * Keeps ValueInputActivity's text field within maxLength and shows how many characters remain.
 * onTextChanged stores the current text so afterTextChanged can test it. Over the limit, the text
 * is cut to the first maxLength characters; otherwise the remaining count is displayed.
 */
package com.dorsarex.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 计算剩余长度
 */
class MaxLengthTextWatcher implements TextWatcher {

    private CharSequence lastText;

    final ValueInputActivity activity;

    MaxLengthTextWatcher(ValueInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = activity.maxLength - s.length();

        if (lastText.length() > activity.maxLength) {
            // For example, with maxLength 10 and 12 characters pasted, the text becomes the first
            // 10 characters and the cursor moves to the end. setText runs this watcher again,
            // which then shows 0 remaining.
            activity.etValue.setText(s.toString().substring(0, activity.maxLength));
            activity.etValue.setSelection(activity.maxLength);
        } else {
            activity.tvInputMaxLength.setText("" + (activity.maxLength - lastText.length()));
        }

    }
}
