/*
 * Routes clicks in LunchOrdersActivity by view id. Back finishes the activity. The left and right
 * buttons switch side, passing that side's stored status. The four tabs keep the current side and
 * pick an overview type that depends on it.
 */
package com.dorsarex.ui.Order;

import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.OrderOverviewType;

class LunchOrdersClickListener implements View.OnClickListener
{
    final LunchOrdersActivity activity;

    LunchOrdersClickListener(LunchOrdersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                this.activity.finish();
                break;
            case R.id.left:
                this.activity.switchSide(OrderTabSide.LEFT, this.activity.leftStatus);
                break;
            case R.id.right:
                this.activity.switchSide(OrderTabSide.RIGHT, this.activity.rightStatus);
                break;
            // Each tab maps to one type per side; for example tab2 shows COMPLETED_TODAY on the
            // left side and REFUSED on the right.
            case R.id.tab1:
                this.activity.switchSide(this.activity.tabSide, this.activity.tabSide == OrderTabSide.LEFT ? OrderOverviewType.TO_DO_TODAY : OrderOverviewType.COMPLETED);
                break;
            case R.id.tab2:
                this.activity.switchSide(this.activity.tabSide, this.activity.tabSide == OrderTabSide.LEFT ? OrderOverviewType.COMPLETED_TODAY : OrderOverviewType.REFUSED);
                break;
            case R.id.tab3:
                this.activity.switchSide(this.activity.tabSide, this.activity.tabSide == OrderTabSide.LEFT ? OrderOverviewType.REFUSE_TODAY : OrderOverviewType.REFUNDING);
                break;
            case R.id.tab4:
                this.activity.switchSide(this.activity.tabSide, this.activity.tabSide == OrderTabSide.LEFT ? OrderOverviewType.REFUND_TODAY : OrderOverviewType.REFUND);
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }
}
