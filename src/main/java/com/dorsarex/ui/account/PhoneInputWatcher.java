/*
 * Watches the phone number input. While no resend countdown is running, it disables the resend
 * button when the field is emptied and re-initialises it when text first appears.
 */
package com.dorsarex.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.widget.CountdownStatus;

/**
 * 手机号输入框监听，重置按钮可用状态
 */
class PhoneInputWatcher implements TextWatcher {

    final ModifyLoginNumberFirstFragment fragment;

    PhoneInputWatcher(ModifyLoginNumberFirstFragment cb) {
        this.fragment = cb;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isTimerRunning = (CountdownStatus.STATUS_TIMER == fragment.resendButton.getButtonState());
        if (!isTimerRunning) {
            if (fragment.retryCount > 0 && s.length() == 0) {
                fragment.resendButton.disableButton();
            }
            if (fragment.retryCount == 0 && s.length() > 0) {
                fragment.resendButton.init();
            }
            // retryCount holds the previous text length; e.g. going from 0 to 1 character triggers
            // init, and going from 1 to 0 disables the button.
            fragment.retryCount = s.length();
        }
    }
};
