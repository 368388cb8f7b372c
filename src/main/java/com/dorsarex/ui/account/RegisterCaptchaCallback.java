/*
 * Receives the reply to the register-mode SMS code request from RegPhoneVerifyActivity. On failure
 * the resend button is reset so the user can ask again, and the image answer is cleared if that
 * field exists. On success the token becomes the activity's token and the stored SMS token read by
 * the next button, and the countdown restarts. A StartTimerEvent lets RegisterActivity restart its
 * own lock, and the server's message is shown.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.event.StartTimerEvent;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;

class RegisterCaptchaCallback extends ApiUICallback {
	final RegPhoneVerifyActivity activity;
	
	public RegisterCaptchaCallback(RegPhoneVerifyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse response, Object requestObject) {
		super.onFailed(response, requestObject);
		// Nothing touches the views once the activity is finishing.
		if (!activity.isFinishing()) {
			activity.hideLoadingDialog();
			if (null != activity.resendButton) {
				activity.resendButton.resetButton();
			}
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
			SmsCaptchaToken tokenT = (SmsCaptchaToken) result;
			// A null result leaves the token and the countdown unchanged.
			if (null != tokenT) {
				activity.token = tokenT.token;
				AccountService.getInstance(null).saveSmsToken(tokenT.token);
				activity.resendButton.restartCountdown();
				Logger.debug("RegPhoneVerifyActivity", "=============StartTimerEvent 1");
				((DorsarexSellerApp) activity.getApplication()).getBitmapLoader().post(new StartTimerEvent());
				Logger.debug("RegPhoneVerifyActivity", "========================22 StartTimerEvent");
				activity.showSuccessMessage(tokenT.msg);
			}
		}
	}

	
	
}
