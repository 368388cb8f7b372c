/*
 * Handles the server reply to an add-goods request for AddGoodsActivity, after the base callback
 * has run. Both outcomes do nothing more if the activity is already finishing, and otherwise
 * dismiss its loading dialog. On success it also shows a confirmation, may open a fresh add
 * screen, and then closes this one.
 */
package com.dorsarex.ui.goods;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.util.ContextTools;

class AddGoodsCallback extends ApiUICallback {
	final AddGoodsActivity activity;
	
	public AddGoodsCallback(AddGoodsActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(ApiResponse response, Object userTag) {
		super.onFailed(response, userTag);
		if (ContextTools.isActivityFinishing(activity)) {
			return;
		}
		activity.hideLoadingDialog();
	}

	@Override
	public void onSuccess(ApiResponse response, Object userTag, Object data) {
		super.onSuccess(response, userTag, data);
		if (ContextTools.isActivityFinishing(activity)) {
			return;
		}
		activity.hideLoadingDialog();
		activity.showSuccessMessage("菜品添加成功");
		// With saveAndAddNew set, a new add screen is started before finish() and keeps the
		// current showBookSwitch.
		if (activity.saveAndAddNew) {
			UiNavigator.openAddGoods(activity, activity.showBookSwitch);
		}
		activity.finish();
	}
}
