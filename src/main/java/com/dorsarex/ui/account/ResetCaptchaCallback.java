/*
 * Receives the reply to the password-reset SMS code request, which carried an image captcha
 * answer. On success the token is stored on the activity and in AccountService, and the resend
 * countdown restarts. On failure a new image captcha is fetched, resend is disabled and the answer
 * is cleared.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;

class ResetCaptchaCallback extends ApiUICallback {
	final RegPhoneVerifyActivity activity;
	
	public ResetCaptchaCallback(RegPhoneVerifyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse response, Object requestObject) {
		super.onFailed(response, requestObject);
		if (!activity.isFinishing()) {
			activity.hideLoadingDialog();
			//重新加载图象验证码
			activity.loadImageCode();
			
			if (null != activity.resendButton) {
				// Clearing the answer also makes ImageCodeTextWatcher record length 0 when no
				// countdown is running, so typing a new answer enables resend again.
				activity.resendButton.disableButton();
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
			if (null != tokenT) {
				activity.token = tokenT.token;
				AccountService.getInstance(null).saveSmsToken(tokenT.token);
				activity.resendButton.restartCountdown();
			}
		}
	}

}
