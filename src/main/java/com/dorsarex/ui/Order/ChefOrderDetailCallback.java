/*
 * Handles the order-detail reply for the chef's detail screen. On either outcome it clears the
 * progress indicator and stops the list refresh; on success it stores the returned detail and
 * redraws the screen. A null result leaves the screen unchanged, and a reply of another type is
 * only logged.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderDetailInfo;

public class ChefOrderDetailCallback extends ApiUICallback {

    final ChefOrderDetailActivity activity;

    public ChefOrderDetailCallback(ChefOrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse imiResponse, Object content) {
        super.onFailed(imiResponse, content);
        // Skips all UI work once the screen is finishing, here and in onSuccess alike.
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        activity.stopListRefresh();
    }

    @Override
    public void onSuccess(ApiResponse imiResponse, Object content, Object data) {
        super.onSuccess(imiResponse, content, data);
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        activity.stopListRefresh();
        try {
            OrderDetailInfo info = (OrderDetailInfo) data;
            if (info != null) {
                activity.orderDetail = info;
                activity.refreshUI();
            }
        } catch (Exception e) {
            Logger.error("ChefOrderDetailActivity", e.toString());
        }
    }
}
