/*
 * Enables or disables the resend button as the image-code field goes from empty to non-empty and
 * back. It uses the fragment's lastCodeLength to detect these transitions, and does nothing while
 * the button is counting down.
 */
package com.dorsarex.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.widget.CountdownStatus;

class ImageCodeWatcher implements TextWatcher {

    final ModifyLoginNumberNextFragment fragment;

    ImageCodeWatcher(ModifyLoginNumberNextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // During the countdown the button state is left to the timer. lastCodeLength is not
        // updated either, so the next edit after the countdown is compared with the length seen
        // before it.
        if (CountdownStatus.STATUS_TIMER == this.fragment.resendButton.getButtonState()) {

        } else {


            // Only transitions matter: length 3 to 0 disables, 0 to 1 re-initialises, and 2 to 3
            // changes nothing.
            if (fragment.lastCodeLength > 0 && s.length() == 0) {
                this.fragment.resendButton.disableButton();
            }

            if (fragment.lastCodeLength == 0 && s.length() > 0) {
                this.fragment.resendButton.init();
            }

            fragment.lastCodeLength = s.length();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
