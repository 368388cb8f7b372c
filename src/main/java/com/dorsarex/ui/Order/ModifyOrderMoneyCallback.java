/*
 * Handles the reply to an order price change from ModifyOrderMoneyActivity. A failure only hides
 * the loading dialog. A successful result shows any success message and records a change_price
 * device event through StatisticsHelper. It then returns RESULT_OK with the changed order's id
 * under key_intent_order_id and finishes. An unsuccessful or null result leaves the activity open
 * with the dialog hidden.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;

public class ModifyOrderMoneyCallback extends ApiUICallback
{
    final ModifyOrderMoneyActivity activity;

    public ModifyOrderMoneyCallback(ModifyOrderMoneyActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse apiResponse, Object msg) {
        super.onFailed(apiResponse, msg);
        if (!this.activity.isFinishing()) {
            this.activity.hideLoadingDialog();
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object obj, Object data) {
        super.onSuccess(apiResponse, obj, data);
        if (!this.activity.isFinishing()) {
            this.activity.hideLoadingDialog();
            // Exceptions from the cast or from building the result are logged under the
            // ModifyOrderMoneyActivity tag and leave the activity open.
            try {
                UpdateOrderResultInfo info = (UpdateOrderResultInfo)data;
                if (info != null && info.success) {
                    if (info.successMsg != null) {
                        ContextTools.showBaseMessage(this.activity, 0, info.successMsg);
                    }
                    // Tracking happens only after a confirmed success, so attempts that fail are
                    // not counted here.
                    StatisticsHelper.trackDevice("change_price");
                    Intent intent = new Intent();
                    Logger.debug("ModifyOrderMoneyActivity", "==============UpdateOrderCallback :: updateOrderInfo.orderId = " + info.orderId);
                    intent.putExtra("key_intent_order_id", info.orderId);
                    this.activity.setResult(this.activity.RESULT_OK, intent);
                    this.activity.finish();
                }
            } catch (Exception e) {
                Logger.error("ModifyOrderMoneyActivity", e.toString());
            }
        }
    }
}
