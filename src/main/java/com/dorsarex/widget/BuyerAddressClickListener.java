package com.dorsarex.widget;

import android.content.Context;
import android.view.View;

import com.dorsarex.model.OrderModel.LunchOrderDetail;
import com.dorsarex.util.ContextTools;

/**
 * Shows orderLogistic.address on the map. detail and orderLogistic must be non-null, and a null
 * address does nothing.
 */
class BuyerAddressClickListener implements View.OnClickListener {

	final LunchOrderBuyerInfoView owner;
	final LunchOrderDetail detail;
	final Context context;
	
	BuyerAddressClickListener(LunchOrderBuyerInfoView owner,	LunchOrderDetail detail, Context context) {
	   this.owner = owner;
	   this.detail = detail;
	   this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (detail.orderLogistic.address != null) {
			ContextTools.goToMap(context,	detail.orderLogistic.address);
		}
		
	}
}
