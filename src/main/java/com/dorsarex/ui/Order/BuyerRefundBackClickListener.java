/*
 * Clicking the view this listener is set on makes the buyer refund screen perform its refund
 * action.
 */
package com.dorsarex.ui.Order;

import android.view.View;

class BuyerRefundBackClickListener implements View.OnClickListener {

    final BuyerRefundActivity activity;

    BuyerRefundBackClickListener(BuyerRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.performRefundAction();
    }
}
