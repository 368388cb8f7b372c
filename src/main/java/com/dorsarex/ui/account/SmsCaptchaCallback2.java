/*
 * Handles the reply to the SMS-code request sent from the resend button, and acts only while the
 * activity is not finishing. On failure it hides the progress indicator, shows the server message,
 * resets the countdown button, clears the image answer and loads a fresh image code. On success it
 * hides the progress indicator, saves the returned token as the SMS token and restarts the
 * countdown.
 */
package com.dorsarex.ui.account;

import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.ContextTools;

class SmsCaptchaCallback2 extends ApiUICallback {

    final ModifyLoginNumberNextFragment fragment;

    public SmsCaptchaCallback2(ModifyLoginNumberNextFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onFailed(ApiResponse response, Object raw) {
        super.onFailed(response, raw);
        if (!ContextTools.isActivityFinishing(this.fragment.getActivity())) {
            this.fragment.dismissProgress();
            this.fragment.showWarningToast(response.getRtMsg());
            // The views are null-checked because the reply can arrive after they are released.
            if (this.fragment.resendButton != null) {
                this.fragment.resendButton.resetButton();
            }

            if (this.fragment.imageCodeInput != null) {
                this.fragment.imageCodeInput.setText("");
            }

            // A new image code is fetched after every failure, so each retry needs a fresh image
            // answer.
            this.fragment.loadImageCode();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object raw, Object model) {
        super.onSuccess(response, raw, model);
        if (!ContextTools.isActivityFinishing(this.fragment.getActivity())) {
            this.fragment.dismissProgress();
            SmsCaptchaToken token = (SmsCaptchaToken) model;
            if (token != null) {
                AccountService.getInstance(null).saveSmsToken(token.token);
                this.fragment.resendButton.restartCountdown();
                // Any non-empty message from the server is shown even on success.
                if (!TextUtils.isEmpty(token.msg)) {
                    this.fragment.showWarningToast(token.msg);
                }

            }
        }
    }
}
