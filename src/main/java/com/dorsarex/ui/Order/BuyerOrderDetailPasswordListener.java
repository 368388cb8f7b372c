/*
 * Runs after the password prompt returns on the buyer's order-detail screen. It puts the stored
 * account password into the pending update request, then submits it with a fresh update callback
 * for the reply.
 */
package com.dorsarex.ui.Order;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.service.AccountService;
import com.dorsarex.util.StringValueListener;

class BuyerOrderDetailPasswordListener implements StringValueListener {

    final BuyerOrderDetailActivity activity;
    final UpdateOrderInfo info;

    BuyerOrderDetailPasswordListener(BuyerOrderDetailActivity activity, UpdateOrderInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onStringResult(String key) {
        Logger.debug("BuyerOrderDetailActivity", "==============verifyPasswordResult");
        // The string handed to this listener is ignored. The password comes from the account
        // service instead.
        info.password = AccountService.getInstance(null).getStoredPassword();
        activity.updateOrder(info, new BuyerOrderDetailUpdateCallback(activity, activity));
    }
}
