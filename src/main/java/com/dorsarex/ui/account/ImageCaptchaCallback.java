/*
 * Handles the reply to an image captcha request on the login number change screen. While the
 * hosting activity is not finishing, both outcomes dismiss the progress indicator and clear the
 * captcha input. On success the returned image token is kept on the fragment, its token is saved
 * as the SMS token, and the captcha is shown.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ImageToken;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.ContextTools;

/**
 * 图片验证码回调
 *
 */
class ImageCaptchaCallback extends ApiUICallback{

    final ModifyLoginNumberFirstFragment fragment;

    public ImageCaptchaCallback(ModifyLoginNumberFirstFragment cb, Context context) {
        super(context);
        this.fragment = cb;
    }

    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        if(!ContextTools.isActivityFinishing(fragment.getActivity())) {
            fragment.dismissProgress();
            if(null != fragment.imageCodeInput) {
                fragment.imageCodeInput.setText("");
            }
        }
    }

    public void onSuccess(ApiResponse response, Object cookie, Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if(!ContextTools.isActivityFinishing(fragment.getActivity())) {
            fragment.dismissProgress();
            // A null outDo leaves the previous token in place and only clears the input.
            ImageToken imgToken = (ImageToken) outDo;
            if(null != imgToken) {
                fragment.imageToken = imgToken;
                AccountService.getInstance(null).saveSmsToken(fragment.imageToken.token);
                fragment.showCaptcha();
            }
            fragment.imageCodeInput.setText("");
        }
    }
}
