/*
 * Attached to the phone field. On each change it copies the verification-code input into the
 * fragment's verifyCode. It makes the next button clickable only when both fields are non-empty.
 */
package com.dorsarex.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeWatcher implements TextWatcher {

    final ModifyLoginNumberNextFragment fragment;

    VerifyCodeWatcher(ModifyLoginNumberNextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.fragment.verifyCode = this.fragment.codeInput.getText().toString();
        // s is the phone text: phone "5" with an empty code field keeps the button unclickable.
        if (s.length() > 0 && this.fragment.verifyCode.length() != 0) {
            this.fragment.nextButton.setClickable(true);
        } else {
            this.fragment.nextButton.setClickable(false);
        }

    }
}
