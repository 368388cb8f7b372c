/*
 * Handles the reply to an order update started from BuyerOrderActivity, after the base
 * ApiUICallback has done its own handling. A failure closes the progress dialog. A success does so
 * only while the activity is not finishing, and a result flagged success then calls
 * ContextTools.goToChefMenuTop with the context given to the base class.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.util.ContextTools;

public class BuyerOrderUpdateCallback extends ApiUICallback {

    final BuyerOrderActivity activity;

    public BuyerOrderUpdateCallback(BuyerOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse result, Object requestData) {
        super.onFailed(result, requestData);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ApiResponse result, Object requestData, Object resultData) {
        super.onSuccess(result, requestData, resultData);

        if (activity.isFinishing()) {
            return;
        }

        activity.dismissProgress();

        try {
            // A result of any other type throws a ClassCastException, which is logged instead of
            // crashing the callback.
            UpdateOrderResultInfo resultInfo = (UpdateOrderResultInfo) resultData;
            if (resultInfo != null && resultInfo.success) {
                ContextTools.goToChefMenuTop(mContext);
            }
        } catch (Exception e) {
            Logger.error("BuyerOrderActivity", e.toString());
        }
    }
}
