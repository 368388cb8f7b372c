/*
 * Handles the reply to submitDeny's updateOrder call. Both paths hide the loading dialog that
 * submitDeny opened, but only while the activity is still open.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.util.ContextTools;

/**
 * The reply to the deny update: on success RefuseLunchOrderActivity closes with RESULT_OK; a
 * refused deny shows the server's alert.
 */
class RefuseLunchOrderResultCallback extends ApiUICallback
{
    final RefuseLunchOrderActivity activity;

    RefuseLunchOrderResultCallback(RefuseLunchOrderActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object rawInfo) {
        super.onFailed(response, rawInfo);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model) {
        super.onSuccess(response, rawInfo, model);
        // Only an UpdateOrderResultInfo reply is acted on.
        if (!activity.isFinishing() && model instanceof UpdateOrderResultInfo) {
            activity.hideLoadingDialog();
            UpdateOrderResultInfo result = (UpdateOrderResultInfo) model;
            if (result.success) {
                // The success message is optional; when it is empty, nothing is shown.
                if (!TextUtils.isEmpty(result.successMsg)) {
                    ContextTools.showBaseMessage(activity, 0, result.successMsg);
                }
                // RESULT_OK is set before finish so the caller receives it.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // A refusal keeps the screen open with the current reason. The alert has only one
                // button, "知道了".
                ContextTools.showAlertWithNegative(result.alertTitle, result.alertDetail, "知道了", activity);
            }
        }
    }
}
