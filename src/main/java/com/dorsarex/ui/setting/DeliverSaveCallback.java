/*
 * Handles a successful save of the delivery settings: unless the screen is already finishing, it
 * shows a confirmation message and closes DeliverSettingActivity.
 */
package com.dorsarex.ui.setting;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

class DeliverSaveCallback extends ApiUICallback {
    final DeliverSettingActivity activity;

    DeliverSaveCallback(DeliverSettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object extraData, Object data) {
        super.onSuccess(response, extraData, data);
        // Skips the message and the second finish() when the user has already left the screen.
        if (activity.isFinishing()) {
            return ;
        }
        activity.showSuccessMessage("配送设置已保存");
        activity.finish();
    }
}
