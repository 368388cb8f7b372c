/*
 * Receives the result of the image captcha request that RegPhoneVerifyActivity.loadImageCode
 * starts. On success the new ImageToken replaces the activity's copy, its token is saved for later
 * requests and the picture is redrawn. In both cases the loading dialog is hidden and any typed
 * answer is cleared.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ImageToken;
import com.dorsarex.service.AccountService;

class ImageCodeCallback extends ApiUICallback {
	final RegPhoneVerifyActivity activity;
	
	public ImageCodeCallback(RegPhoneVerifyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse response, Object requestObject) {
		super.onFailed(response, requestObject);
		// Once the activity is finishing, its dialog and views are left alone.
		if (!activity.isFinishing()) {
			activity.hideLoadingDialog();
			if (null != activity.imageResultInput) {
				activity.imageResultInput.setText("");
			}
		}
	}
	
	@Override
	public void onSuccess(ApiResponse response, Object requestObject, Object result) {
		super.onSuccess(response, requestObject, result);
		if (!activity.isFinishing()) {
			activity.hideLoadingDialog();
			ImageToken tokenT = (ImageToken) result;
			if (null != tokenT) {
				activity.imageToken = tokenT;
				// loadImageCode and both the resend and next branches of onClick read this saved
				// token back through getSmsToken.
				AccountService.getInstance(null).saveSmsToken(activity.imageToken.token);
				activity.displayImageCode();
				if (null != activity.imageResultInput) {
					activity.imageResultInput.setText("");
				}
			}
		}
	}
	
}
