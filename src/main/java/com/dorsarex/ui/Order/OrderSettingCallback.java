/*
 * Loads order settings for ChefOrderListActivity and starts the list. The response body is parsed
 * as OrderSettingTemp. When it has data, that data becomes orderSetting, the filter tabs are
 * built, and page 1 of the order list is requested.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderSettingTemp;

public class OrderSettingCallback extends ApiUICallback {

	final ChefOrderListActivity activity;
	public OrderSettingCallback(ChefOrderListActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onFailed(ApiResponse resp, Object tag) {
		super.onFailed(resp, tag);
		// On failure the progress indicator is hidden whether or not the activity is finishing.
		activity.dismissProgress();
	}

	@Override
	public void onSuccess(ApiResponse resp, Object reqContext, Object outDo) {
		super.onSuccess(resp, reqContext, outDo);
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			try {
				// The raw response body is parsed here instead of outDo, using the platform default
				// charset.
				String json = new String(resp.getBytedata());
				OrderSettingTemp temp = JSON.parseObject(json, OrderSettingTemp.class);
				// A missing data field leaves the tabs and list unloaded, and a null temp throws
				// and is only logged.
				if (temp.data != null) {
					activity.orderSetting = temp.data;
					// orderSetting is assigned before initFilterTabs and loadOrderList run.
					activity.initFilterTabs();
					activity.loadOrderList(1);
				}
			} catch (Exception e) {
				Logger.error("ChefOrderListActivity",
						e.toString());
			}
		}
	}

}
