/*
 * Handles the audit-status check made before goods selection for a chosen platform activity.
 * Either outcome hides the loading dialog. If the server reports success, it opens
 * ActivityGoodsSelectActivity, passing the select screen's activity type, host type and selected
 * id as extras. Otherwise it shows the server's alert title and detail with a single dismiss
 * button.
 */
package com.dorsarex.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.AuditStatusResponse;
import com.dorsarex.util.ContextTools;

public class PlatformAuditCallback extends ApiUICallback {

    final PlatformSelectActivitiesActivity activity;

    public PlatformAuditCallback(PlatformSelectActivitiesActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object o2) {
        super.onFailed(response, o2);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object o1, Object o2) {
        super.onSuccess(response, o1, o2);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
            AuditStatusResponse resp = (AuditStatusResponse) o2;
            // The response is cast and read directly, so a success callback must carry an
            // AuditStatusResponse.
            if (resp.success) {
                try {
                    // If building or starting the intent throws, the error is logged and the user
                    // stays on the select screen.
                    Intent intent = new Intent(activity, ActivityGoodsSelectActivity.class);
                    intent.putExtra("key_intent_activity_enum_type", activity.activityType);
                    intent.putExtra("key_intent_activity_host_enum_type", activity.hostType);
                    intent.putExtra("key_intent_activity_id", activity.selectedId);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Logger.error("PlatformSelectActivitiesActivity", e.toString());
                }
            } else {
                ContextTools.showAlertWithNegative(resp.alertTitle, resp.alertDetail,
                        "知道了",
                        activity);
            }
        }
    }
}
