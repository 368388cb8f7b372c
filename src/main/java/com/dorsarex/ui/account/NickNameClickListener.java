/*
 * Click handler for the nickname screen. It copies the input into activity.nickName and runs the
 * activity's validator. If validation passes, names shorter than 2 characters get a warning;
 * otherwise the confirmation dialog opens.
 */
package com.dorsarex.ui.account;

import android.view.View;

import com.c.a.a.ValidationResult;

class NickNameClickListener implements View.OnClickListener {

    final NickNameEditActivity activity;

    NickNameClickListener(NickNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nickName = activity.nickNameInput.getText().toString();

        ValidationResult result = this.activity.validator.validate();
        if (result.isPassed) {
            if (this.activity.nickName.length() < 2) {
                activity.showWarningMessage("昵称必须是2-10字的中文或字母数字");
            } else {
                activity.showConfirmDialog();
            }
        }
    }
}
