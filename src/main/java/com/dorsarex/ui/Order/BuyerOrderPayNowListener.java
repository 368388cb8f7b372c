/*
 * Starts the same payment as BuyerOrderPayListener but closes the dialog first, then records
 * order_to_pay and hands createdOrderInfo.payInfos to OrderUiUtils.startPlatformPay;
 * createdOrderInfo must already be set.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.OrderUiUtils;

class BuyerOrderPayNowListener implements DialogInterface.OnClickListener {
    final BuyerOrderActivity activity;

    BuyerOrderPayNowListener(BuyerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        StatisticsHelper.trackDevice("order_to_pay");

        OrderUiUtils.startPlatformPay(activity, activity.createdOrderInfo.payInfos);
    }
}
