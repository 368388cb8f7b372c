package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.OrderInfo;

/**
 * 订单列表项更新处理
 */
public class ChefOrderListInfoCallback extends ApiUICallback {
	final ChefOrderListActivity activity;

	public ChefOrderListInfoCallback(ChefOrderListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse resp, Object rawData, Object tag) {
		super.onSuccess(resp, rawData, tag);
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			// A wrong tag type throws here, and this method does not catch it. A null tag is
			// passed on as is.
			OrderInfo result = (OrderInfo) tag;
			activity.updateOrderItem(result);
			// hasActivityResult is also cleared once the refreshed item has been applied.
			activity.hasActivityResult = false;
		}
	}
}
