/*
 * Handles taps on the coupon list. The tapped row always becomes the activity's selected index,
 * but the row is highlighted and the choice confirmed only if the order amount meets the coupon's
 * use condition.
 */
package com.dorsarex.ui.Order;

import android.view.View;
import android.widget.AdapterView;

import com.dorsarex.model.OrderModel.CouponInfo;

class CouponSelectItemClickListener implements AdapterView.OnItemClickListener
{
    final OrderCouponInfoListSelectActivity activity;

    CouponSelectItemClickListener(OrderCouponInfoListSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // The index is stored before the check, so it changes even when the tapped coupon is
        // rejected.
        activity.selectedIndex = position;
        // Only coupons whose use condition the order amount meets can be selected
        if (this.activity.orderAmount >= ((CouponInfo) this.activity.coupons.get(activity.selectedIndex)).useCondition.intValue()) {
            // Reached, for example, with an order amount of 50 and a use condition of 30; with a
            // condition of 60 the row is neither highlighted nor confirmed.
            this.activity.couponAdapter.setSelectedPosition(activity.selectedIndex);
            this.activity.confirmSelection();
        }
    }
}
