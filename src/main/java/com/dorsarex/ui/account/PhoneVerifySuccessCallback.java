/*
 * Handles a successful SMS verification on the phone verify screen. The returned token is stored
 * on the activity and in the account service, a success message is shown, and the flow moves to
 * password setup. The loading dialog is hidden on either outcome while the activity is alive.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;

class PhoneVerifySuccessCallback extends ApiUICallback {

    final RegPhoneVerifyActivity activity;
    public PhoneVerifySuccessCallback(RegPhoneVerifyActivity cb, Context context) {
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
                if(null != ret) {
                    activity.token = ret.token;
                    AccountService.getInstance(null).saveSmsToken(ret.token);
                    activity.showSuccessMessage("验证已成功");
                    activity.goToSetPassword(ret.token);
                }
            }catch (Exception e) {
                // A reply of another type lands here and shows a server response warning instead
                // of moving on.
                Logger.error("RegPhoneVerifyActivity", e.toString());
                activity.showWarningMessage("服务器响应错误");
            }
        }
    }
}
