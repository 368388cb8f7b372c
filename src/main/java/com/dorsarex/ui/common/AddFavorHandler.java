/*
 * Bridge handler for the page's add-to-favourites message. It reads goodsId and shopId from a JSON
 * message and wraps them as a one-item goodsList request with isCountOnly false. The request and
 * the page's ResponseCallback are then handed to an AddFavorRunnable posted on the UI thread.
 */
package com.dorsarex.ui.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dorsarex.bridge.MessageDispatcher;
import com.dorsarex.bridge.ResponseCallback;

class AddFavorHandler implements MessageDispatcher {

	final WebViewActivity activity;

	AddFavorHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatch(Object message, ResponseCallback callback) {
		// Messages that are not a JSONObject are dropped without calling callback, so the page
		// receives no reply.
		if (message instanceof org.json.JSONObject) {
			org.json.JSONObject json = (org.json.JSONObject) message;
			// optLong yields 0 for a missing or non-numeric key, so such a request is still sent
			// with id 0.
			long goodsId = json.optLong("goodsId");
			long shopId = json.optLong("shopId");

			List<Map<String, Object>> list = new ArrayList<>(1);
			Map<String, Object> goodsDTOMap = new HashMap<>();
			goodsDTOMap.put("goodsId", goodsId);
			goodsDTOMap.put("shopId", shopId);
			list.add(goodsDTOMap);

			Map<String, Object> params = new HashMap<>();
			params.put("goodsList", list);
			params.put("isCountOnly", false);

			activity.runOnUiThread(new AddFavorRunnable(this, params, callback));
		}
	}
}
