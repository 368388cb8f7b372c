/*
 * Handles the reply for RevokeComplaintActivity. Both paths first run the base ApiUICallback
 * handling, then hide the loading dialog the activity opened, unless the activity is already
 * finishing.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.util.ContextTools;

/**
 * The reply to revoking a complaint: RevokeComplaintActivity closes with RESULT_OK.
 */
class RevokeComplaintCallback extends ApiUICallback {

    final RevokeComplaintActivity activity;

    RevokeComplaintCallback(RevokeComplaintActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object content) {
        super.onFailed(response, content);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object content, Object data) {
        super.onSuccess(response, content, data);
        // Any success reply counts; data is not read. The message is shown before finish, and
        // RESULT_OK is set before finish so the caller receives it.
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
            ContextTools.showBaseMessage(activity, 0, "投诉已撤销");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
