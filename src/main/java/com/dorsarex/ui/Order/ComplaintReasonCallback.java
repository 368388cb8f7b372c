/*
 * Loads complaint reasons into ComplaintReportActivity. The parsed ComplaintReasonInfo is stored
 * in reasonInfo, and each entry's value is copied into reasonTypeNames, one name per index.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.ComplaintReasonInfo;

/**
 * 投诉理由加载结果处理
 */
public class ComplaintReasonCallback extends ApiUICallback {
	final ComplaintReportActivity activity;

	public ComplaintReasonCallback(ComplaintReportActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse resp, Object reqContext, Object outDo) {
		super.onSuccess(resp, reqContext, outDo);
		if (!activity.isFinishing()) {
			try {
				activity.reasonInfo = (ComplaintReasonInfo) outDo;
				// When the info or its list is null, reasonTypeNames keeps its previous value,
				// although reasonInfo is still replaced.
				if (activity.reasonInfo != null && activity.reasonInfo.reasonTypeList != null) {
					activity.reasonTypeNames = new String[activity.reasonInfo.reasonTypeList.size()];
					for (int i = 0; i < activity.reasonInfo.reasonTypeList.size(); i++) {
						// Index i here matches index i in reasonTypeList, e.g. reasonTypeNames[2]
						// is the value of entry 2.
						activity.reasonTypeNames[i] = activity.reasonInfo.reasonTypeList.get(i).value;
					}
				}
			} catch (Exception e) {
				Logger.debug("ComplaintReportActivity",
						e.toString());
			}
		}
	}
}
