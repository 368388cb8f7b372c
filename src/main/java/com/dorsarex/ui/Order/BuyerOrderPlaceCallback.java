/*
 * Handles the placeOrder reply for BuyerOrderActivity, reaching it through the package-visible
 * createdOrderInfo field and showPayDialog. The base ApiUICallback handling runs first on both
 * paths.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.OrderGoodsListInfo;

/**
 * The reply to placing the order on BuyerOrderActivity: the created order is kept and payment is
 * offered; a refusal shows the server's alert.
 */
class BuyerOrderPlaceCallback extends ApiUICallback {

    final BuyerOrderActivity activity;

    BuyerOrderPlaceCallback(BuyerOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse response, Object content) {
        super.onFailed(response, content);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ApiResponse response, Object content, Object data) {
        super.onSuccess(response, content, data);
        // A checkout that is already closing gets no dialog.
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        // A reply of any other type only dismisses the progress indicator.
        if (data instanceof OrderGoodsListInfo) {
            OrderGoodsListInfo info = (OrderGoodsListInfo) data;
            if (Boolean.TRUE.equals(info.success)) {
                // Stored before showPayDialog, which reads the created order's amount.
                activity.createdOrderInfo = info;
                activity.showPayDialog();
            } else {
                // On a refusal createdOrderInfo is left unchanged, and the place button can send
                // again.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle(info.alertTitle);
                builder.setMessage(info.alertDetail);
                builder.setPositiveButton("确认", new BuyerOrderDismissListener(activity));
                builder.create().show();
            }
        }
    }
}
