/*
 * Attached to the verification-code field. On each change it stores the phone input's text in the
 * fragment's phoneNumber. It makes the next button clickable only when both the code and the phone
 * number are non-empty.
 */
package com.dorsarex.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberWatcher implements TextWatcher {

    final ModifyLoginNumberNextFragment fragment;

    PhoneNumberWatcher(ModifyLoginNumberNextFragment fragment1) {

        this.fragment = fragment1;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        this.fragment.phoneNumber = this.fragment.phoneInput.getText().toString();

        // s is the code text: code "12" with an empty phone field leaves the button unclickable.
        if (s.length() > 0 && this.fragment.phoneNumber.length() != 0) {
            this.fragment.nextButton.setClickable(true);
        } else {
            this.fragment.nextButton.setClickable(false);
        }
    }
}
