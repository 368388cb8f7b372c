/*
 * Order rejection data: the rejection types to choose from, the order id and the action.
 */
package com.dorsarex.model.OrderModel;

import java.util.List;

public class DenyOrderInfo {
	public List<DenyTypeInfo> types;
	public String orderId;
	public OrderActionInfo action;
	
	public DenyOrderInfo() {
		
	}
}
