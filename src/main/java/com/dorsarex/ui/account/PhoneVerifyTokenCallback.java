/*
 * Takes the SMS token returned on the phone verify screen, keeps it on the activity and in the
 * account service, and opens password setup without a success message. The loading dialog is
 * hidden on either outcome while the activity is alive.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;

class PhoneVerifyTokenCallback extends ApiUICallback {

    final RegPhoneVerifyActivity activity;
    public PhoneVerifyTokenCallback(RegPhoneVerifyActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }

    @Override
    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object cookie, Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if(!activity.isFinishing()) {
            activity.hideLoadingDialog();

            try {
                SmsCaptchaToken ret = (SmsCaptchaToken) outDo;
                // A null result leaves the screen in place with the dialog hidden and nothing
                // stored.
                if(null != ret) {
                    activity.token = ret.token;
                    AccountService.getInstance(null).saveSmsToken(ret.token);
                    activity.goToSetPassword(ret.token);
                }
            }catch (Exception e) {
                Logger.error("RegPhoneVerifyActivity", e.toString());
                activity.showWarningMessage("服务器响应错误");
            }
        }
    }
}
