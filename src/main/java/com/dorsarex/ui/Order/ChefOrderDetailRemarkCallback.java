/*
 * Handles the server reply to a remark update on ChefOrderDetailActivity. On success it hides the
 * progress indicator and stores the parsed UpdateOrderResultInfo in activity.updateResult. When
 * that result reports success, it also shows a message and sets activity.remarkChanged.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.util.ContextTools;

/**
 * 设置备注更新结果处理
 */
public class ChefOrderDetailRemarkCallback extends ApiUICallback {
	final ChefOrderDetailActivity activity;

	public ChefOrderDetailRemarkCallback(ChefOrderDetailActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse resp, Object reqContext, Object outDo) {
		super.onSuccess(resp, reqContext, outDo);
		// Skips all UI work once the activity is finishing, so nothing is shown on a closing
		// screen.
		if (!activity.isFinishing()) {
			activity.dismissProgress();
			try {
				// The parsed result comes in outDo. A wrong type throws ClassCastException, which
				// the catch below only logs.
				UpdateOrderResultInfo result = (UpdateOrderResultInfo) outDo;
				if (result != null) {
					// updateResult is stored even when success is false, while remarkChanged is
					// set only on success.
					activity.updateResult = result;
					if (activity.updateResult.success) {
						ContextTools.showBaseMessage(activity, 0, "设置备注成功");
						activity.remarkChanged = true;
					}
				}
			} catch (Exception e) {
				Logger.error("ChefOrderDetailActivity",
						e.toString());
			}
		}
	}
}
