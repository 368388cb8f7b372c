/*
 * On a long press on the chef's detail screen, shows the buyer's address in a copyable alert, but
 * only when the loaded order has a logistics entry with an address.
 */
package com.dorsarex.ui.Order;

import android.view.View;

import com.dorsarex.util.ContextTools;

class ChefOrderDetailLongClickListener implements View.OnLongClickListener {

    final ChefOrderDetailActivity activity;

    ChefOrderDetailLongClickListener(ChefOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (activity.orderDetail != null && activity.orderDetail.orderLogistic != null) {
            if (activity.orderDetail.orderLogistic.address != null) {
                ContextTools.showCopyableAlert(activity, null, activity.orderDetail.orderLogistic.address.getBuyerAddressDetails(), "地址已复制到粘贴板", "知道了");
            }
        }
        // Returns false whether or not the alert appeared, so the long press is not reported as
        // consumed.
        return false;
    }
}
