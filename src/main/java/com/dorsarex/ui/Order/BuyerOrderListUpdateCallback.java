/*
 * Handles the reply to an order update sent from the buyer's order list. A successful result is
 * stored on the screen, its success message is shown, and the affected order is refreshed. Then
 * the action picks the next step: "pay" opens payment preparation with the returned payment info,
 * and "payOrder" starts platform payment when pay infos exist. Unsuccessful results and failures
 * only clear the progress indicator.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

public class BuyerOrderListUpdateCallback extends ApiUICallback {

    final BuyerOrderListActivity activity;

    public BuyerOrderListUpdateCallback(BuyerOrderListActivity activity, Context context) {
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
            UpdateOrderResultInfo info = (UpdateOrderResultInfo) data;
            if (info != null) {
                if (info.success) {
                    // Set before refreshSingleOrder runs, so the screen holds this result when
                    // that call is made.
                    activity.updateResult = info;
                    if (info.successMsg != null) {
                        ContextTools.showBaseMessage(activity, Toast.LENGTH_SHORT, info.successMsg);
                    }
                    activity.refreshSingleOrder();
                    // A null action is checked here and simply ends the handling.
                    if (info.action != null) {
                        if (info.action.equals("pay")) {

                            // Logs the payment info, serialized to JSON with fastjson, for
                            // debugging.
                            Logger.debug("BuyerOrderListActivity", "============updateOrderInfo.paymentInfo = " + JSON.toJSONString(info.paymentInfo));
                            ContextTools.goToPreparePayment(activity, info.paymentInfo);
                        }
                        else if (info.action.equals("payOrder")) {
                            if (info.payInfos != null) {

                                //data statistics
                                StatisticsHelper.trackDevice("list_to_pay");
                                OrderUiUtils.startPlatformPay(activity, info.payInfos);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("BuyerOrderListActivity", e.toString());
        }
    }
}
