/*
 * Handles the server reply to a quit-order update sent from ApplyOrderQuitRecordActivity, after
 * the base ApiUICallback has done its own handling. On either outcome the progress dialog is
 * closed, but only while the activity is not already finishing. A successful result that also
 * carries a success message shows that message, hands RESULT_OK with an empty Intent back to the
 * caller and finishes the activity.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.util.ContextTools;

public class ApplyOrderQuitCallback extends ApiUICallback {

    /**
     * Activity whose progress dialog, result and lifecycle this callback drives; it is kept apart
     * from the Context given to the base class.
     */
    final ApplyOrderQuitRecordActivity activity;

    public ApplyOrderQuitCallback(ApplyOrderQuitRecordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse result, Object requestData) {
        super.onFailed(result, requestData);
        if (!activity.isFinishing()) {
            activity.dismissProgress();
        }
    }

    @Override
    public void onSuccess(ApiResponse result, Object requestData, Object resultData) {
        super.onSuccess(result, requestData, resultData);

        if (activity.isFinishing()) {
            return;
        }

        activity.dismissProgress();

        try {
            // A result of any other type throws here and is only logged below; a result with
            // success false or no message leaves the screen open.
            UpdateOrderResultInfo resultInfo = (UpdateOrderResultInfo) resultData;
            if (resultInfo != null && resultInfo.success && resultInfo.successMsg != null) {
                ContextTools.showBaseMessage(activity, 0, resultInfo.successMsg);

                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (Exception e) {
            Logger.error("ApplyRefundActivity", e.toString());
        }
    }
}
