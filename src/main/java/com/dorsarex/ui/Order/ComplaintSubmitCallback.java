/*
 * Handles the reply to a complaint submission from ComplaintReportActivity. Both outcomes hide the
 * progress indicator while the activity is not finishing. Only a non-null result with success set
 * opens a non-cancelable confirmation dialog, whose button closes the activity with RESULT_OK
 * through ComplaintSuccessDialogListener.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.ComplaintResult;

/**
 * 提交投诉结果处理
 */
public class ComplaintSubmitCallback extends ApiUICallback {
	final ComplaintReportActivity activity;

	public ComplaintSubmitCallback(ComplaintReportActivity activity,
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
				ComplaintResult result = (ComplaintResult) outDo;
				// A null or unsuccessful result leaves the screen open, and this method shows no
				// message for it.
				if (result == null || !result.success) {
					return;
				}
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						activity);
				alertDialogBuilder
						.setTitle("您的投诉已收到")
						.setMessage("我们会尽快处理，随后可能会和您电话联系")
						.setPositiveButton("确认",
								new ComplaintSuccessDialogListener(this))
						.setCancelable(false).create().show();
			} catch (Exception e) {
				// Cast and dialog errors are logged at debug level only.
				Logger.debug("ComplaintReportActivity",
						e.toString());
			}
		}
	}
}
