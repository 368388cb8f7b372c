/*
 * Handles the goods-list reply for the buyer's order-placing screen. A successful result is stored
 * on the screen with its fee and the first self-pickup address found among the logistics entries,
 * then the goods list is redrawn. An unsuccessful result is shown as a non-cancelable alert using
 * the reply's title and detail. Either way, the place-order button is updated afterwards.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderGoodsListInfo;

public class BuyerOrderGoodsCallback extends ApiUICallback {

    final BuyerOrderActivity activity;

    public BuyerOrderGoodsCallback(BuyerOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse imiResponse, Object content) {
        super.onFailed(imiResponse, content);
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ApiResponse imiResponse, Object content, Object data) {
        super.onSuccess(imiResponse, content, data);
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        try {
            OrderGoodsListInfo info = (OrderGoodsListInfo) data;
            if (info != null) {
                if(info.success){
                    activity.orderInfo = info;
                    activity.orderFee = activity.orderInfo.orderFee;
                    // The scan keeps the first entry that has a self-pickup address; if none has
                    // one, the screen's earlier address stays. A null logistics list ends in the
                    // catch below and skips the button update.
                    int logisticsNum = activity.orderInfo.logisticsList.size();
                    for (int i = 0; i < logisticsNum; i++) {
                        if (activity.orderInfo.logisticsList.get(i).selfPickAddr != null) {
                            activity.address = activity.orderInfo.logisticsList.get(i).selfPickAddr;
                            break;
                        }
                    }
                    activity.refreshGoodsList(info, true);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setTitle(info.alertTitle);
                    builder.setMessage(info.alertDetail);
                    builder.setPositiveButton("确认", new BuyerOrderGoodsDismissListener(this));
                    AlertDialog dilogBox = builder.create();
                    dilogBox.show();
                }
                // Runs after both branches so the button reflects the newest reply.
                activity.updatePlaceOrderButton();
            }
        } catch (Exception e) {
            Logger.error("BuyerOrderActivity", e.toString());
        }
    }
}
