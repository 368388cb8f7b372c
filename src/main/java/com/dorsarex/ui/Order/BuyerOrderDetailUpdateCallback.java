/*
 * Handles the reply to an order update sent from the buyer's detail screen; on failure it only
 * clears the progress indicator. A successful "payOrder" action starts platform payment. Any other
 * successful action either reloads the detail or closes the screen with RESULT_OK, depending on
 * how the screen was opened. An unsuccessful "payOrder" whose payment info names a different order
 * switches the screen to that order and reloads it with isDataLoaded set. That flag makes
 * BuyerOrderDetailCallback show its amount-change dialog after the reload.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.enums.PaymentChannel;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.MSPayInfo;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

public class BuyerOrderDetailUpdateCallback extends ApiUICallback {

    final BuyerOrderDetailActivity activity;

    public BuyerOrderDetailUpdateCallback(BuyerOrderDetailActivity activity, Context context) {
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
        // Nothing is shown or changed once the screen is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        try {
            UpdateOrderResultInfo info = (UpdateOrderResultInfo) data;
            if (info != null) {
                if (info.success) {
                    if (info.successMsg != null) {
                        ContextTools.showBaseMessage(activity, Toast.LENGTH_SHORT, info.successMsg);
                    }
                    // action is compared through equals on the field, so a success result with a
                    // null action ends in the catch below and is only logged.
                    if (info.action.equals("payOrder")) {
                        if (info.payInfos != null) {

                            //data statistics
                            StatisticsHelper.trackDevice("detail_to_pay");
                            OrderUiUtils.startPlatformPay(activity, info.payInfos);
                        }
                    }
                    else {
                        // fromActivityType 0 keeps the screen open and refreshes it. Any other
                        // value hands RESULT_OK back to the screen that started this one.
                        if (activity.fromActivityType == 0) {
                            activity.loadOrderDetail();
                        }
                        else {
                            Intent intent = new Intent();
                            activity.setResult(activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                } else {
                    if (info.action.equals("payOrder")) {
                        if (info.payInfos != null) {

                            MSPayInfo payInfo = null;

                            // Picks the payment info matching the platform type. A type matching
                            // neither channel leaves payInfo null, so nothing further happens.
                            if (info.payInfos.platformType.equals(PaymentChannel.ALIPAY.getCode())) {
                                payInfo = info.payInfos.alipayInfoBo;
                            }
                            else if (info.payInfos.platformType.equals(PaymentChannel.WECHAT.getCode())) {
                                payInfo = info.payInfos.wechatPayInfoBO;
                            }

                            if (payInfo != null) {

                                // Retargets only when the payment belongs to another order. For
                                // example, with order 100 on screen and pay info naming 101,
                                // orderId becomes 101 and the detail reloads.
                                if (activity.orderId != payInfo.orderId) {
                                    Logger.debug("BuyerOrderDetailActivity", "========================refresh when chef change amout");
                                    activity.orderId = payInfo.orderId;
                                    // Makes the next detail reply raise the amount-change dialog
                                    // once.
                                    activity.isDataLoaded = true;
                                    activity.loadOrderDetail();
                                }

                            }


                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("BuyerOrderDetailActivity", e.toString());
        }
    }
}
