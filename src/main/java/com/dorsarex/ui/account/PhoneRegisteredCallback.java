/*
 * Answers the forgot-password check of whether a phone number is registered. A true result moves
 * on to verification, false shows a not-registered toast, and both outcomes dismiss progress while
 * the screen is alive.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

/**
 * 查看手机号是否已注册
 *
 */
class PhoneRegisteredCallback extends ApiUICallback {

    final RegisterActivity activity;
    public PhoneRegisteredCallback(RegisterActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }

    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        if (!activity.isFinishing()) {
            activity.dismissProgress();
        }
    }

    public void onSuccess(ApiResponse response, Object cookie, Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if (!activity.isFinishing()) {
            activity.dismissProgress();
            // A non-Boolean result is ignored apart from dismissing progress.
            if(outDo instanceof Boolean) {
                Boolean result = (Boolean) outDo;
                if(result) {
                    activity.goToVerify();
                }else {
                    activity.showToast("该手机号未注册");
                }
            }
        }
    }
}
