/*
 * Click listener for OrderCouponInfoListSelectActivity that holds the activity but does nothing
 * when clicked; taps on list rows go to CouponSelectItemClickListener.
 */
package com.dorsarex.ui.Order;

import android.view.View;

class CouponSelectClickListener implements View.OnClickListener
{
    final OrderCouponInfoListSelectActivity activity;

    CouponSelectClickListener(OrderCouponInfoListSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing to do
    }
}
