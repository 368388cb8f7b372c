/*
 * Handles a single-order reply on the buyer's order-list screen. After clearing the progress
 * indicator, it passes the returned order, null included, to the screen to update that order in
 * the list. Failures are handled only by ApiUICallback.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.OrderInfo;

public class BuyerOrderListInfoCallback extends ApiUICallback {

    final BuyerOrderListActivity activity;

    public BuyerOrderListInfoCallback(BuyerOrderListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse imiResponse, Object content, Object data) {
        super.onSuccess(imiResponse, content, data);
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        OrderInfo info = (OrderInfo) data;
        activity.refreshOrderInList(info);
    }
}
