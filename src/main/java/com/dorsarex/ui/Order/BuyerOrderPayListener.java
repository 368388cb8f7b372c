/*
 * Dialog button that starts payment for the order BuyerOrderActivity has created: it logs, records
 * the order_to_pay device event, passes createdOrderInfo.payInfos to OrderUiUtils.startPlatformPay
 * and only then dismisses the dialog. createdOrderInfo must be set before the button is clicked.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.OrderUiUtils;

class BuyerOrderPayListener implements DialogInterface.OnClickListener {
    final BuyerOrderActivity activity;

    BuyerOrderPayListener(BuyerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Logger.debug("BuyerOrderActivity", "=================pay 1");
        StatisticsHelper.trackDevice("order_to_pay");

        OrderUiUtils.startPlatformPay(activity, activity.createdOrderInfo.payInfos);

        dialogInterface.dismiss();
    }
}
