/*
 * Handles the server's answer to a profile photo change by reporting the result on the settings
 * screen and hiding its upload indicator. On success, and only while the screen is not finishing,
 * the photo address carried in the cookie is stored in the account service and loaded into the
 * view.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;

public class AvatarUpdateCallback extends ApiUICallback {

    final AccountSettingsdActivity activity;
    public AvatarUpdateCallback(AccountSettingsdActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }

    @Override
    public void onFailed(ApiResponse error, Object cookie) {
        super.onFailed(error, cookie);
        activity.showFailedMessage("头像修改失败");
        activity.hideIconUploading();
    }

    @Override
    public void onSuccess(ApiResponse response, Object cookie, Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if (!activity.isFinishing()) {
            activity.hideIconUploading();
            activity.showSuccessMessage("头像修改成功");
            try {
                // The cookie is read as a String; any other type throws ClassCastException, which
                // is caught and only logged below.
                String userIcon = (String) cookie;
                if(null != userIcon && userIcon.length() > 0) {
                    AccountService.getInstance(null).setPhoto(userIcon);
                    activity.loadUserIcon(userIcon);
                }
            }catch (Exception e) {
                Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
            }
        }
    }
}
