/*
 * Handles the reply to an order update sent from ChefOrderListActivity. A successful result is
 * stored in updateResult, its message is shown if present, and refreshSingleOrder is called. An
 * unsuccessful result with an alert title opens a non-cancelable dialog offering a resend with
 * ignoreWarn set, or cancel.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.util.ContextTools;

/**
 * 订单更新结果处理
 */
public class ChefOrderListUpdateCallback extends ApiUICallback {
	final ChefOrderListActivity activity;

	public ChefOrderListUpdateCallback(ChefOrderListActivity activity,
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
				// A wrong outDo type throws ClassCastException, which the catch only logs under
				// the ChefOrderListActivity tag.
				UpdateOrderResultInfo result = (UpdateOrderResultInfo) outDo;
				if (result != null) {
					if (result.success) {
						activity.updateResult = result;
						if (result.successMsg != null) {
							ContextTools.showBaseMessage(activity, 0, result.successMsg);
						}
						// Unlike the detail screen, the list activity is not finished after
						// success. refreshSingleOrder is called instead.
						activity.refreshSingleOrder();
					} else if (!TextUtils.isEmpty(result.alertTitle)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setCancelable(false);
						builder.setTitle(result.alertTitle);
						if (!TextUtils.isEmpty(result.alertDetail)) {
							builder.setMessage(result.alertDetail);
						}
						builder.setPositiveButton("确认", new ChefOrderListRetryUpdateListener(this));
						builder.setNegativeButton("取消", new ChefOrderListCancelUpdateListener(this));
						builder.create().show();
					}
				}
			} catch (Exception e) {
				Logger.error("ChefOrderListActivity",
						e.toString());
			}
		}
	}
}
