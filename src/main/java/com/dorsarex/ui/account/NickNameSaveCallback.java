/*
 * Runs on a successful nickname update, and only if the activity is not finishing. It records one
 * fewer remaining nickname change, stores the new nickname and shows a confirmation. It then
 * returns the name to the caller as the "data" extra with RESULT_OK and finishes.
 */
package com.dorsarex.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.service.AccountService;

public class NickNameSaveCallback extends ApiUICallback {

    final NickNameEditActivity activity;

    public NickNameSaveCallback(NickNameEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse rsp, Object raw, Object model) {
        super.onSuccess(rsp, raw, model);
        if (!this.activity.isFinishing()) {
            try {
                // The new count is derived from the activity's value: restModifyCount 3 stores 2.
                AccountService.getInstance(null).setRestNickNameModifyCount(this.activity.restModifyCount-1);
                AccountService.getInstance(null).setNickname(this.activity.nickName);
                this.activity.showSuccessMessage("昵称已修改");
                Intent intent=new Intent();
                intent.putExtra("data",this.activity.nickName);
                this.activity.setResult(Activity.RESULT_OK,intent);
                this.activity.finish();
            } catch (Exception exc) {
                Logger.debug("NickNameEditActivity", exc.toString());
            }

        }
    }
}
