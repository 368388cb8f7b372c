/*
 * Closes the phone-edit screen once the server accepts the new number. The number goes back to the
 * caller as the "data" extra with RESULT_OK.
 */
package com.dorsarex.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class ShopContactPhoneEditCallback extends ApiUICallback {
	final ShopContactPhoneEditActivity activity;

	public ShopContactPhoneEditCallback(ShopContactPhoneEditActivity activity,
			Context context) {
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
			Intent intent = new Intent();
			// The returned phone is the value held on the activity, not one read from the
			// response.
			intent.putExtra("data", activity.phone);
			this.activity.setResult(Activity.RESULT_OK, intent);
			this.activity.finish();
		} catch (Exception e) {
			Logger.error("ShopContactPhoneEditActivity", e.toString());
		}
	}
}
