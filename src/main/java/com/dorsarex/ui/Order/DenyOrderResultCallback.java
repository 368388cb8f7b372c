/*
 * Handles the server reply to an order rejection sent from DenyOrderActivity. Both outcomes
 * dismiss the progress indicator. When the result succeeds and carries a success message, the
 * message is shown and the activity finishes with RESULT_OK and an is_order_deny extra set to
 * true. When the result does not succeed, an alert built from the server's title and detail is
 * shown and the activity stays open.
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

public class DenyOrderResultCallback extends ApiUICallback
{
    final DenyOrderActivity activity;

    public DenyOrderResultCallback(DenyOrderActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object rawInfo) {
        super.onFailed(response, rawInfo);
        if (!activity.isFinishing()) {
            activity.dismissProgress();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model)
    {
        super.onSuccess(response, rawInfo, model);
        if (!activity.isFinishing()) {
            activity.dismissProgress();

            // Exceptions, such as a model that is not an UpdateOrderResultInfo, are logged under
            // the RefuseOrderActivity tag instead of propagating.
            try {
                UpdateOrderResultInfo result = (UpdateOrderResultInfo)model;
                if (result != null) {
                    if (result.success) {
                        // Without a success message the activity stays open and sets no result,
                        // even though the rejection succeeded.
                        if (result.successMsg != null) {
                            ContextTools.showBaseMessage(activity, 0, result.successMsg);
                            Intent data = new Intent();
                            data.putExtra("is_order_deny", true);
                            activity.setResult(Activity.RESULT_OK, data);
                            activity.finish();
                        }
                    } else {
                        ContextTools.showAlertWithNegative(result.alertTitle, result.alertDetail, "知道了", activity);
                    }
                }
            } catch (Exception e) {
                Logger.error("RefuseOrderActivity", e.toString());
            }
        }
    }
}
