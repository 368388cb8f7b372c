/*
 * Handles the SMS captcha reply in the registration flow. On success the token is stored on the
 * register activity and in the account service, the countdown is reset to 30 seconds, the verify
 * screen opens, and the server's message is shown as a toast. Both outcomes dismiss progress while
 * the activity is alive.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;

/**
 *            1.请求获取token的状态
 *            2.请求发送验证码的状态
 *
 */
class RegisterTokenCallback extends ApiUICallback {

    final RegisterActivity activity;
    public RegisterTokenCallback(RegisterActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }


    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        Logger.debug("RegisterActivity", "================RegisterTokenCallback onFailed");

        if (!activity.isFinishing()) {
            activity.dismissProgress();
        }
    }

    public void onSuccess(ApiResponse response, Object cookie, Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if (!activity.isFinishing()) {
            activity.dismissProgress();
            // A reply of another type throws ClassCastException, which is not caught here.
            SmsCaptchaToken ret = (SmsCaptchaToken) outDo;
            if(null != ret) {
                activity.token = ret.token;
                AccountService.getInstance(null).saveSmsToken(ret.token);

                //case 1
                Logger.debug("RegisterActivity", "================RegisterTokenCallback case11");
                activity.cancelCountdown();
                // This is the value LockCountdownTask counts down and RegisterNextClickListener
                // reports in its wait toast.
                activity.secondsLeft = 30;
                activity.goToVerifyWithToken(activity.token, true);
                activity.showToast(ret.msg);
            }
        }
    }
}
