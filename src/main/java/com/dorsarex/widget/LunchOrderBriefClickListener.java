/*
 * One click handler shared by a LunchOrderBriefView's detail area, buyer phone area and two action
 * buttons. It dispatches on the clicked view's ID and reads the data the brief view stored in view
 * tags. Detail clicks open the order detail and phone clicks dial. Action clicks open the detail,
 * call the delivery contact, start the append-order check, or hand the action to OrderUiUtils with
 * a refresh callback.
 */
package com.dorsarex.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.LunchOrderAction;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

class LunchOrderBriefClickListener implements View.OnClickListener {

	final LunchOrderBriefView owner;
	
	LunchOrderBriefClickListener(LunchOrderBriefView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Object tagObj;
		switch (v.getId()) {					
		case R.id.detail_container:
			tagObj = v.getTag();
			if (tagObj instanceof String) {
				String orderId = (String) tagObj;
				owner.openOrderDetail(orderId);
			}
			break;
		case R.id.buyer_phone_container:
			tagObj = v.getTag();
			if (tagObj instanceof String) {
				String phone = (String) tagObj;
				ContextTools.dialPhone(owner.getContext(), phone);
			}
			break;		
		// The action tag holds the JSON written by bindActionButton. A null action means the
		// button was bound without one, so it falls back to opening the order detail.
		case R.id.action_left:
		case R.id.action_right:
			
			String orderId = (String) v.getTag(R.id.TAG_ORDER_ID);
			LunchOrderAction action = JSON.parseObject((String) v.getTag(R.id.TAG_ACTION), LunchOrderAction.class);
				
			if (action == null) {
				owner.openOrderDetail(orderId);
			} else {
				Context context = owner.getContext();
				if ("contactDelivery".equals(action.action)) {					
					Object deliveryNumberObj = v.getTag(R.id.TAG_DELIVERY_NUMBER);
					if (deliveryNumberObj instanceof String) {
						String deliveryNumber = (String) deliveryNumberObj;
						ContextTools.dialPhone(context, deliveryNumber);
					}
				} else if ("helpDelivery".equals(action.action)) {					
					LunchOrderBriefView.checkAndAppendOrder(context, orderId);								
				} else {
					// This branch casts the context to Activity, so the brief view has to be
					// created with an activity context.
					String status = (String) v.getTag(R.id.TAG_ORDER_STATUS);
					OrderUiUtils.handleOrderAction(
							(Activity) context,
							owner.fragment,
							orderId,
							status,
							action,
							new ActivityRefreshCallback(this, context),
							false,
							owner.originalOrderId
					);					
				}
			}
			break;
		}
		
	}

}
