/*
 * Click handler for an order row's detail area; it turns the view's string tag into a position and
 * reports that order's id to the adapter's listener.
 */
package com.dorsarex.adapter;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    OrderDetailClickListener(OrderListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Parsed before the null-listener check, so the tag must always hold a decimal string.
        int position = Integer.valueOf((String) view.getTag());
        if (adapter.clickListener == null) {
            return;
        }

        adapter.clickListener.onTextAction(position, adapter.orders.get(position).orderId);
    }
}
