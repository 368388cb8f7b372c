/*
 * Handles the reply to the append-order check. After the base callback runs, a Boolean true body
 * opens the dispatch-append screen for the original order ID.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.ui.Order.AppendDispatchOrdersActivity;
import com.dorsarex.util.ContextTools;

final class AppendOrderCallback extends ApiUICallback {
	
	final Context context;
	final String originalOrderId;

	/**
	 * uiContext goes to the base class, while context is the one checked for finishing and used to
	 * start the activity.
	 */
	AppendOrderCallback(Context uiContext, Context context, String originalOrderId) {
		super(uiContext);
		this.context = context;
		this.originalOrderId = originalOrderId;
	}

	@Override
	public void onSuccess(ApiResponse response, Object responseHead,
			Object responseBody) {
		super.onSuccess(response, responseHead, responseBody);
		// Nothing is launched once the activity behind context is finishing. A false or
		// non-Boolean body is ignored.
		if (!ContextTools.isActivityFinishing(context)) {
			
			if (responseBody instanceof Boolean) {
				boolean editDispatch = ((Boolean)responseBody).booleanValue();
				if (editDispatch) {
					Intent intent = new Intent(context, AppendDispatchOrdersActivity.class);
					intent.putExtra("original_order_id", originalOrderId);
					context.startActivity(intent);					
				}
			}
		}
	}
}
