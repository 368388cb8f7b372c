/*
 * After a successful home-town update, shows a success message and copies the activity's selected
 * home town into its label, unless the activity is finishing.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class ShopBasicInfoHomeTownCallback extends ApiUICallback {

	final ShopBasicInfoActivity activity;
	public ShopBasicInfoHomeTownCallback(ShopBasicInfoActivity activity, Context context) {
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
			// The label text comes from the selection held on the activity, not from the response.
			// If that selection is null, the call throws and the error is only logged.
			activity.tvHomeTown.setText(activity.selectedHomeTown.toString());
		} catch (Exception e) {
			Logger.error("app.ui.shop.ShopIntroduceAndImageActivity",
					e.toString());
		}
	}
}
