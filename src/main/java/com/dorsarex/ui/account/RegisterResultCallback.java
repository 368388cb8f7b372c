/*
 * Finishes registration after the password step. On success the returned login result and the
 * entered password are saved through the account service and the register success screen opens. On
 * failure only the loading dialog is hidden.
 */
package com.dorsarex.ui.account;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.model.UserLoginResult;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;

class RegisterResultCallback extends ApiUICallback {

    final RegSetPasswordActivity activity;
    public RegisterResultCallback(RegSetPasswordActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }

    @Override
    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(ApiResponse response, Object cookie, Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
            try {
                UserLoginResult ret = (UserLoginResult) outDo;
                if(null != ret) {
                    // A null result skips saving but still opens the success screen.
                    AccountService.getInstance(null).saveLogin(ret, activity.password);
                }
                Intent toMain = new Intent(activity, RegisterSuccessActivity.class);
                activity.startActivity(toMain);
            }catch (Exception e) {
                // A reply that is not a UserLoginResult throws before the success screen opens and
                // is only logged.
                Logger.error("RegSetPasswordActivity", e.toString());
            }
        }
    }
}
