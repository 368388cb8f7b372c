/*
 * Handles the server's reply to the request that saves an uploaded avatar's URL to the user's
 * profile. On failure it warns and clears the fragment's uploading state. On success, and only
 * while the host activity is not finishing, it clears that state, confirms with a toast, stores
 * the URL in AccountService and reloads the icon from it.
 */
package com.dorsarex.ui.fragment;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.ContextTools;

public class AvatarModifyCallback extends ApiUICallback {
	final AccountSettingsFragment fragment;
	
    public AvatarModifyCallback(AccountSettingsFragment f, Context context){
        super(context);

        this.fragment = f;
    }

    @Override
    public void onFailed(ApiResponse clientResp, Object req) {
        super.onFailed(clientResp, req);
        fragment.showWarningToast("头像修改失败");
        fragment.hideUploadingState();
    }

    @Override
    public void onSuccess(ApiResponse clientResp, Object req, Object resp) {
        super.onSuccess(clientResp, req, resp);

        if (!ContextTools.isActivityFinishing(fragment.getActivity())) {
            fragment.hideUploadingState();
            fragment.showToast("头像修改成功");
        
            try {
                // The request object is cast to String; any other type throws ClassCastException,
                // which the catch logs, so nothing is saved.
                String headerUrl = (String) req;
                if (headerUrl != null && headerUrl.length() > 0) {
                    // AccountService保存信息
                    AccountService.getInstance(null).setPhoto(headerUrl);
                    
                    fragment.loadUserIcon(headerUrl);
                }
            } catch (Exception e) {
                Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
            }
        }
    }
}
