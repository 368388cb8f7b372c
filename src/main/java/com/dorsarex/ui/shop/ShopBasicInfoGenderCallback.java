/*
 * Handles a successful gender update for the basic-info screen. After the base callback runs, and
 * only while the activity is not finishing, it shows a success message, turns the gender code in
 * from into its display label, and stores the code in the activity's cached basic info.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.GenderEnum;

public class ShopBasicInfoGenderCallback extends ApiUICallback {

	final ShopBasicInfoActivity activity;
	public ShopBasicInfoGenderCallback(ShopBasicInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object from, Object dest) {
		super.onSuccess(response, from, dest);
		if (this.activity.isFinishing() ){
			return;
		}
		this.activity.showSuccessMessage("修改成功");
		try {
			// Any code other than the female one is shown as male. A null or non-Integer from
			// throws here and is only logged.
			int gender = (Integer)from;
			String str = null;
			if (GenderEnum.GENDER_ENUM_FEMALE.getCode() == gender){
				str = GenderEnum.GENDER_ENUM_FEMALE.getValue();
			}else {
				str = GenderEnum.GENDER_ENUM_MALE.getValue();
			}
			activity.tvSex.setText(str);
			activity.basicInfo.chefGender = gender;
		} catch (Exception e) {
			Logger.error("app.ui.shop.ShopIntroduceAndImageActivity",
					e.toString());
		}
	}
}
