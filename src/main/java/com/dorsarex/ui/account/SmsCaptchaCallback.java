/*
 * Handles the reply to an SMS code request on the login number change screen, only while the
 * activity is not finishing. On success a returned token is saved and the resend button's
 * countdown restarts. On failure the resend button is reset, the image captcha input is cleared,
 * and a new image captcha is requested.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.ContextTools;

/**
 * 短信验证码请求回调
 *
 */
class SmsCaptchaCallback extends ApiUICallback {

    final ModifyLoginNumberFirstFragment fragment;

    public SmsCaptchaCallback(ModifyLoginNumberFirstFragment cb, Context context) {
        super(context);
        this.fragment = cb;
    }

    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        if(!ContextTools.isActivityFinishing(fragment.getActivity())) {
            fragment.dismissProgress();
            if(null != fragment.resendButton) {
                fragment.resendButton.resetButton();
            }
            if(null != fragment.imageCodeInput) {
                fragment.imageCodeInput.setText("");
            }
            // This runs even when the input or button is null; only those two steps are guarded.
            fragment.loadImageCode();
        }
    }

    public void onSuccess(ApiResponse response, Object cookie, Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if(!ContextTools.isActivityFinishing(fragment.getActivity())) {
            fragment.dismissProgress();
            SmsCaptchaToken smsToken = (SmsCaptchaToken) outDo;
            if(null != smsToken) {
                AccountService.getInstance(null).saveSmsToken(smsToken.token);
                fragment.resendButton.restartCountdown();
            }
        }
    }
}
