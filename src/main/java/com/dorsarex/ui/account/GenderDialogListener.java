/*
 * Handles a tap in the gender choice dialog. The tapped row of activity.genderItems is mapped to a
 * gender code and stored in activity.selectedGender. The code is then sent to the server through
 * ApiClient.modifyUserInfo, and the dialog is closed.
 */
package com.dorsarex.ui.account;

import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;
import com.dorsarex.model.GenderEnum;
import com.dorsarex.model.MimeModel.UserInfoEnum;

class GenderDialogListener implements DialogInterface.OnClickListener {
	final AccountSettingsdActivity activity;
	
	GenderDialogListener(AccountSettingsdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Only an exact match with the female label gives the female code; any other row falls
		// through to the male code.
		if (GenderEnum.GENDER_ENUM_FEMALE.getValue().equals(activity.genderItems[which])) {
			activity.selectedGender = GenderEnum.GENDER_ENUM_FEMALE.getCode();
		} else {
			//男
			activity.selectedGender = GenderEnum.GENDER_ENUM_MALE.getCode();
		}
		ApiClient.modifyUserInfo(activity, UserInfoEnum.USER_INFO_ENUM_GENDER, activity.selectedGender, new GenderUpdateCallback(activity, activity));
		dialog.dismiss();
	}
	
}
