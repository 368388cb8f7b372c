/*
 * Applies a choice from the gender dialog. The chosen label is matched against the female display
 * value to set the gender code, with any other label counting as male, then shown before the
 * dialog closes.
 */
package com.dorsarex.ui.account;

import android.content.DialogInterface;

import com.dorsarex.model.GenderEnum;

class GenderPickListener implements DialogInterface.OnClickListener {
    final RegSetPasswordActivity activity;

    GenderPickListener(RegSetPasswordActivity cb) {
        this.activity = cb;
    }

    public void onClick(DialogInterface dialog, int which) {
        if(GenderEnum.GENDER_ENUM_FEMALE.getValue().equals(activity.genders[which])) {
            activity.gender = GenderEnum.GENDER_ENUM_FEMALE.getCode();
        }else {
            activity.gender = GenderEnum.GENDER_ENUM_MALE.getCode();
        }
        activity.sexText.setText(activity.genders[which]);
        dialog.dismiss();
    }
}
