/*
 * Bridge handler that answers whether a goods item is in the local favourites. It reads goodsId
 * from a JSON message, asks FavorService, and replies with a JSON string whose success field holds
 * the answer.
 */
package com.dorsarex.ui.common;

import com.dorsarex.bridge.MessageDispatcher;
import com.dorsarex.bridge.ResponseCallback;
import com.dorsarex.service.FavorService;

import org.json.JSONException;

class IsFavorHandler implements MessageDispatcher {

	final WebViewActivity activity;

	IsFavorHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatch(Object message, ResponseCallback callback) {
		// Non-JSON messages get no reply at all.
		if (message instanceof org.json.JSONObject) {
			org.json.JSONObject json = (org.json.JSONObject) message;
			// A missing goodsId reads as 0 and is looked up as such.
			long goodsId = json.optLong("goodsId");
			FavorService service = FavorService.getInstance(null);
			boolean judge = service.isGoodsFavour(Long.valueOf(goodsId));
			org.json.JSONObject jsonObject = new org.json.JSONObject();
			try {
				jsonObject.put("success", judge);
			} catch (JSONException e) {
				// ignore
			}
			callback.onResponse(jsonObject.toString());
		}
	}
}
