/*
 * Processes the server reply to a courier delivery update for CourierDeliveryActivity. A failure
 * only hides the loading dialog. A success hides it too, and if the result reports success, any
 * success message is shown and the activity closes with RESULT_OK so the caller learns the update
 * went through. A result that is null or not successful leaves the activity open.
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

public class CourierDeliveryCallback extends ApiUICallback
{
    final CourierDeliveryActivity activity;

    public CourierDeliveryCallback(CourierDeliveryActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse apiResponse, Object object) {
        super.onFailed(apiResponse, object);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model) {

        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing()) {
            activity.hideLoadingDialog();
            // Any exception here, including a failed cast of the model to UpdateOrderResultInfo,
            // is logged rather than thrown, and the activity stays open.
            try {
                UpdateOrderResultInfo result = (UpdateOrderResultInfo)model;
                if (result != null && result.success) {
                    if (result.successMsg != null) {
                        ContextTools.showBaseMessage(activity, 0, result.successMsg);
                    }
                    // The empty Intent carries no extras, so the caller receives only the OK
                    // result code.
                    Intent data = new Intent();
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
            } catch (Exception e) {
                Logger.error("CourierDeliveryActivity", e.toString());
            }
        }

    }
}
