/*
 * On a successful reply, stores the returned LunchCreateBean in AddGoodsActivity as editingBean
 * and then calls fillForm. Nothing happens if the activity is finishing. A data object of the
 * wrong type, or an exception inside fillForm, is logged rather than thrown.
 */
package com.dorsarex.ui.goods;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.LunchCreateBean;

public class LunchCreateCallback extends ApiUICallback {
	final AddGoodsActivity activity;

	public LunchCreateCallback(AddGoodsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, Object userTag, Object data) {
		super.onSuccess(response, userTag, data);
		if (activity.isFinishing()) {
			return;
		}
		try {
			// editingBean is assigned before fillForm runs; if the cast fails, editingBean keeps
			// its previous value.
			activity.editingBean = (LunchCreateBean) data;
			activity.fillForm();
		} catch (Exception e) {
			Logger.error("AddGoodsActivity", e.toString());
		}
	}
}
