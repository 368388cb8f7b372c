/*
 * Takes the loaded shop basic info, replaces the activity's copy, clears its infoChanged flag and
 * redraws the views.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ShopBasicInfoRO;

public class ShopBasicInfoLoadCallback extends ApiUICallback {

	final ShopBasicInfoActivity activity;
	public ShopBasicInfoLoadCallback(ShopBasicInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object from, Object dest) {
		super.onSuccess(response, from, dest);
		if (this.activity.isFinishing())  return;
		// A dest of any other type, including null, leaves the screen and the flag unchanged.
		if (dest instanceof ShopBasicInfoRO) {
			activity.basicInfo = (ShopBasicInfoRO) dest;
			activity.infoChanged = false;
			activity.refreshViews();
		}
	}
}
