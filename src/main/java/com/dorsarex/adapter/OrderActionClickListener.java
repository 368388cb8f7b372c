/*
 * Click handler for an order row's action button. It reads the row position from the button's tag
 * and passes the first action of that order to the adapter's listener.
 */
package com.dorsarex.adapter;

import android.view.View;

import com.dorsarex.model.OrderModel.OrderInfo;

class OrderActionClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    OrderActionClickListener(OrderListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = Integer.valueOf((String) view.getTag());
        if (adapter.actionListener == null) {
            return;
        }
        OrderInfo action = adapter.orders.get(position);
        // Only actions.get(0) is passed, which matches the single button text OrderListAdapter
        // sets from the same element.
        adapter.actionListener.onOrderAction(position, action.actions.get(0), action.orderId, action.logisticsType);
    }
}
