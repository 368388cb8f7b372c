/*
 * Completes a password reset. The stored password is cleared, the phone number is kept for the
 * next login, a success message is shown, and the login screen is brought forward. A failure only
 * hides the loading dialog.
 */
package com.dorsarex.ui.account;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.LoginActivity;

class ResetPasswordCallback extends ApiUICallback {

    final RegSetPasswordActivity activity;
    public ResetPasswordCallback(RegSetPasswordActivity cb, Context context) {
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
                AccountService accountSvc = AccountService.getInstance(null);
                accountSvc.clearPassword();
                accountSvc.setPhoneNumber(activity.phone);
                activity.showSuccessMessage("修改密码成功");
                Intent toLogin = new Intent(activity, LoginActivity.class);
                toLogin.putExtra("key_intent_goto_login_id", 7);
                // CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task and
                // removes the screens above it, so the reset screens leave the back stack instead
                // of a new login instance being stacked on them.
                toLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                toLogin.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(toLogin);
            }catch (Exception e) {
                Logger.error("RegSetPasswordActivity", e.toString());
            }
        }
    }
}
