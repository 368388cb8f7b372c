/*
 * Handles the reply to an order update sent from ChefOrderDetailActivity. Both failure and success
 * hide the progress indicator while the activity is not finishing. A successful result is stored
 * in updateResult, its message is shown if present, and the activity closes with RESULT_OK. An
 * unsuccessful result with an alert title opens a non-cancelable dialog: its confirm button
 * resends the update through ChefOrderDetailRetryListener2, and its cancel button only closes the
 * dialog.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.util.ContextTools;

/**
 * 订单更新结果处理
 */
public class ChefOrderDetailUpdateCallback extends ApiUICallback {
	final ChefOrderDetailActivity activity;

	public ChefOrderDetailUpdateCallback(ChefOrderDetailActivity activity,
											Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse resp, Object tag) {
		super.onFailed(resp, tag);
		if (!activity.isFinishing()) {
			activity.dismissProgress();
		}
	}

	@Override
	public void onSuccess(ApiResponse resp, Object reqContext, Object outDo) {
		super.onSuccess(resp, reqContext, outDo);
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			try {
				UpdateOrderResultInfo result = (UpdateOrderResultInfo) outDo;
				if (result != null) {
					if (result.success) {
						activity.updateResult = result;
						if (result.successMsg != null) {
							ContextTools.showBaseMessage(activity, 0,
							result.successMsg);
						}
						Intent data = new Intent();
						activity.setResult(Activity.RESULT_OK, data);
						activity.finish();
					} else if (!TextUtils.isEmpty(result.alertTitle)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						// Because the dialog is not cancelable, it closes only through one of its
						// two buttons.
						builder.setCancelable(false);
						builder.setTitle(result.alertTitle);
						if (!TextUtils.isEmpty(result.alertDetail)) {
							builder.setMessage(result.alertDetail);
						}
						builder.setPositiveButton("确认", new ChefOrderDetailRetryListener2(this));
						builder.setNegativeButton("取消", new ChefOrderDetailCancelListener2(this));
						builder.create().show();
					}
				}
			} catch (Exception e) {
				// A wrong outDo type throws ClassCastException here, and it is only logged.
				Logger.error("ChefOrderDetailActivity",
						e.toString());
			}
		}
	}
}
