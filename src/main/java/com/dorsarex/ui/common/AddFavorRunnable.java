/*
 * Carries one add-to-favourites request from the bridge handler to the UI thread. There, run
 * issues the API call with an AddFavorCallback that reads this object's handler and callback when
 * the reply arrives.
 */
package com.dorsarex.ui.common;

import com.dorsarex.api.ApiClient;
import com.dorsarex.bridge.ResponseCallback;

import java.util.Map;

class AddFavorRunnable implements Runnable {

	final AddFavorHandler handler;

	final Map<String, Object> params;

	final ResponseCallback callback;

	AddFavorRunnable(AddFavorHandler handler, Map<String, Object> params, ResponseCallback callback) {
		this.handler = handler;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void run() {
		ApiClient.addGoodsTofavour(handler.activity, params, new AddFavorCallback(this));
	}
}
