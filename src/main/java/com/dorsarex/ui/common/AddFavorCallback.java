/*
 * Turns the add-to-favourites API reply into a JSON string for the web page that asked for it
 * through the bridge. Each reply goes back through the runnable's ResponseCallback. A success
 * reply carries success true and favorNum; a failure reply carries success false and an empty
 * errMsg. Each outcome shows a matching toast. On success, the first returned item is also stored
 * through FavorService.
 */
package com.dorsarex.ui.common;

import android.widget.Toast;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.service.FavorService;
import com.dorsarex.util.ContextTools;

import java.util.List;

import org.json.JSONException;

class AddFavorCallback extends ApiUICallback {

	/**
	 * Holds the request state: its handler gives access to the WebViewActivity, and its callback
	 * answers the page.
	 */
	final AddFavorRunnable runnable;

	AddFavorCallback(AddFavorRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void onFailed(ApiResponse response, Object req) {
		super.onFailed(response, req);
		// Once the activity is finishing, nothing is shown and the page gets no reply.
		if (ContextTools.isActivityFinishing(runnable.handler.activity)) {
			return;
		}

		org.json.JSONObject jsonObject = new org.json.JSONObject();
		try {
			jsonObject.put("success", false);
			jsonObject.put("errMsg", "");
			String errToastMsg = runnable.handler.activity.getString(R.string.add_favor_fail_toast_msg);
			ContextTools.showBaseMessage(runnable.handler.activity, Toast.LENGTH_LONG, errToastMsg);
		} catch (JSONException e) {
			// ignore
		}
		runnable.callback.onResponse(jsonObject.toString());
	}

	@Override
	public void onSuccess(ApiResponse response, Object req, Object data) {
		super.onSuccess(response, req, data);
		if (ContextTools.isActivityFinishing(runnable.handler.activity)) {
			return;
		}

		// Records whether the success reply was built. The finally block falls back to a failure
		// reply when data is not a List, when the list is empty, or when put throws before this is
		// set.
		boolean jsReplied = false;
		final org.json.JSONObject jsonObject = new org.json.JSONObject();
		try {
			if (data instanceof List<?>) {
				List<?> list = (List<?>) data;
				if (!list.isEmpty()) {
					// Only element 0 is read. For example, a list of three items still yields the
					// favorNum of the first one.
					GoodsfavorNumInfo info = (GoodsfavorNumInfo) list.get(0);
					jsonObject.put("success", true);
					jsonObject.put("favorNum", info.favoriteNum);
					// Set as soon as both success fields are in place, so the finally block will
					// not replace them with a failure reply.
					jsReplied = true;
					FavorService service = FavorService.getInstance(null);
					service.addFavorGoods(info);
					String toastSucMsg = runnable.handler.activity.getString(R.string.add_favor_toast_msg);
					ContextTools.showBaseMessage(runnable.handler.activity, Toast.LENGTH_SHORT, toastSucMsg);
				}
			}
		} catch (JSONException e) {
			// ignore
		} finally {
			if (!jsReplied) {
				try {
					jsonObject.put("success", false);
					jsonObject.put("errMsg", "");
					String errToastMsg = runnable.handler.activity.getString(R.string.add_favor_fail_toast_msg);
					ContextTools.showBaseMessage(runnable.handler.activity, Toast.LENGTH_LONG, errToastMsg);
				} catch (JSONException e) {
					// ignore
				}
			}
		}
		// One reply per success call: either the success object or the fallback failure object
		// built in finally.
		runnable.callback.onResponse(jsonObject.toString());
	}
}
