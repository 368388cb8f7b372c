/*
 * Receives the logistics reply for GoodsSupplyTypeConfigActivity, stores the payload in the
 * activity's logisticsInfo field and asks the activity to show it.
 */
package com.dorsarex.ui.goods;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.LogisticsInfo;

public class SupplyTypeCallback extends ApiUICallback{
	final GoodsSupplyTypeConfigActivity activity;
	
	public SupplyTypeCallback(GoodsSupplyTypeConfigActivity activity,
			Context context) {
		// The no-argument super constructor is used, so the inherited mContext is set by hand on
		// the next lines.
		super();
		this.activity = activity;
		mContext = context;
	}

	@Override
	public void onSuccess(ApiResponse response, Object request, Object payload) {
		super.onSuccess(response, request, payload);
		if (activity.isFinishing())
			return;
		try {
			// A payload of another type throws ClassCastException, which is caught and logged, and
			// the screen keeps its previous logistics display.
			activity.logisticsInfo = (LogisticsInfo) payload;
			activity.showLogisticsInfo();
		} catch (Exception ex) {
			Logger.error("GoodsSupplyTypeConfigActivity", ex.toString());
		}
	}
	
}
