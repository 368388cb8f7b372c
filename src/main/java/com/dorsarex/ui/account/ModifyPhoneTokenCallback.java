/*
 * Receives the SMS token in the login number change flow. While the hosting activity is alive,
 * both outcomes dismiss the progress indicator. On success a non-null token is saved in the
 * account service and then passed to the fragment's TokenListener.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.ContextTools;

public class ModifyPhoneTokenCallback extends ApiUICallback {

    final ModifyLoginNumberFirstFragment fragment;

    public ModifyPhoneTokenCallback(ModifyLoginNumberFirstFragment cb, Context context) {
        super(context);
        this.fragment = cb;
    }

    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        if(!ContextTools.isActivityFinishing(fragment.getActivity())) {
            fragment.dismissProgress();
        }
    }

    public void onSuccess(ApiResponse response, Object cookie,
            Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if(!ContextTools.isActivityFinishing(fragment.getActivity())) {
            fragment.dismissProgress();
            try {
                SmsCaptchaToken smsToken = (SmsCaptchaToken) outDo;
                if(null != smsToken){
                    AccountService.getInstance(null).saveSmsToken(smsToken.token);
                    // fragment.callback must be set before the reply arrives; a null listener
                    // throws here, after the token is already saved, and the error is only logged
                    // at debug level.
                    fragment.callback.onTokenReceived(smsToken.token);
                }
                
            } catch (Exception e) {
                Logger.debug("ModifyLoginNumberFirstFragment", e.toString());
            }
        }
    }
}
