/*
 * After the shop description is saved, shows a success message, copies activity.shopDesc into the
 * cached basic info and redraws the screen.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class ShopIntroSaveCallback extends ApiUICallback {

	final ShopBasicInfoActivity activity;
	public ShopIntroSaveCallback(ShopBasicInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object from, Object dest) {
		super.onSuccess(response, from, dest);
		if (this.activity.isFinishing()) {
			return;
		}
		try {
			this.activity.showSuccessMessage("修改成功");
			// A null basicInfo throws here and is only logged, so the views are not refreshed.
			this.activity.basicInfo.desc = this.activity.shopDesc;
			this.activity.refreshViews();
		} catch (Exception e) {
			Logger.error("app.ui.shop.ShopIntroduceAndImageActivity",
					e.toString());
		}
	}
}
