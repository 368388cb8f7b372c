/*
 * Handles the order-detail reply for the buyer's detail screen. On either outcome it clears the
 * progress indicator and stops the list refresh. On success it stores the returned detail and
 * redraws the screen, and it may also show a non-cancelable dialog with positive and negative
 * buttons.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderDetailInfo;

public class BuyerOrderDetailCallback extends ApiUICallback {

    final BuyerOrderDetailActivity activity;

    public BuyerOrderDetailCallback(BuyerOrderDetailActivity activity, Context context) {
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
            // A reply of another type fails this cast and is only logged by the catch below,
            // leaving the screen as it was.
            OrderDetailInfo info = (OrderDetailInfo) data;
            if (info != null) {
                activity.orderDetail = info;
                activity.refreshUI();
                // BuyerOrderDetailUpdateCallback sets isDataLoaded before it reloads for a changed
                // order id. So this dialog appears only after such a reload.
                if (activity.isDataLoaded) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(activity.getString(com.dorsarex.android.seller.R.string.chef_change_amout_alert_tip));
                    builder.setPositiveButton("确认", new ChangeAmountConfirmListener(this));
                    builder.setNegativeButton("取消", new ChangeAmountCancelListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // Reset after every non-null reply, so a later plain refresh shows no dialog.
                activity.isDataLoaded = false;
            }
        } catch (Exception e) {
            Logger.error("BuyerOrderDetailActivity", e.toString());
        }
    }
}
