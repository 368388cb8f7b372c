/*
 * Routes clicks on the order summary tiles to order screens, choosing the screen and the overview
 * type from the clicked view's id. The two today tiles open LunchOrdersActivity with a "jump_type"
 * extra. The tomorrow and refund tiles open OrderListActivity with a "lunch_order_type" extra, and
 * go through the view's fragment when it has one.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.OrderOverviewType;
import com.dorsarex.ui.Order.LunchOrdersActivity;
import com.dorsarex.ui.OrderListActivity;

class OrderBriefClickListener implements View.OnClickListener {

    final OrderBriefView briefView;
    final Context context;

    OrderBriefClickListener(OrderBriefView briefView, Context context) {
        this.briefView = briefView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other id match no case and do nothing.
        switch (v.getId()) {
            // 待完成订单
            case R.id.to_be_completed_today:
                // Started from the context, so no result comes back to the summary view.
                Intent intent2 = new Intent(context, LunchOrdersActivity.class);
                intent2.putExtra("jump_type", OrderOverviewType.TO_DO_TODAY);
                context.startActivity(intent2);
                break;
            // 完成订单
            case R.id.completed_today:
                Intent intent3 = new Intent(context, LunchOrdersActivity.class);
                intent3.putExtra("jump_type", OrderOverviewType.COMPLETED_TODAY);
                context.startActivity(intent3);
                break;
            // 预约订单
            case R.id.book_tomorrow:
                Intent todayBookingAct = new Intent(context, OrderListActivity.class);
                todayBookingAct.putExtra("lunch_order_type", OrderOverviewType.TOMORROW);
                // With a hosting fragment, the screen is started for result with request code 12,
                // so the fragment's onActivityResult gets the answer. Without a fragment it is a
                // plain start with no result.
                if (briefView.fragment == null) {
                    context.startActivity(todayBookingAct);
                }
                else {
                    briefView.fragment.startActivityForResult(todayBookingAct, 12);
                }
                break;
            // 退款订单
            case R.id.refund_order:
                Intent intent4 = new Intent(context, OrderListActivity.class);
                intent4.putExtra("lunch_order_type", OrderOverviewType.REFUNDING);
                // Same fragment rule and request code 12 as the tomorrow tile.
                if (briefView.fragment == null) {
                    context.startActivity(intent4);
                }
                else {
                    briefView.fragment.startActivityForResult(intent4, 12);
                }
                break;
        }
    }

}
