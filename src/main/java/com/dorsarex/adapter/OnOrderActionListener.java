/*
 * Callback for an order action, given the row position, order info, action identity and action
 * code.
 */
package com.dorsarex.adapter;

import com.dorsarex.model.OrderModel.OrderActionInfo;

public interface OnOrderActionListener {
	void onOrderAction(int position, OrderActionInfo orderInfo, String actionIdentity, int actionCode);
}
