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
	public void onSuccess(ApiResponse resp, Object reqContext, Object outDo) {
		super.onSuccess(resp, reqContext, outDo);
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			// A wrong outDo type throws here, and this method does not catch it. A null outDo is
			// passed on as is.
			OrderInfo result = (OrderInfo) outDo;
			activity.updateOrderItem(result);
			// hasActivityResult is also cleared once the refreshed item has been applied.
			activity.hasActivityResult = false;
		}
	}
}
