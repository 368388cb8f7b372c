/*
 * Passes a loaded lunch order detail to the activity's order fragment for display. This happens
 * only while the activity is not finishing and the data really is a LunchOrderDetail; anything
 * else is ignored once the base callback has run.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.LunchOrderDetail;

class LunchOrderDetailCallback extends ApiUICallback
{
    final LunchOrderDetailActivity activity;

    LunchOrderDetailCallback(LunchOrderDetailActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object obj, Object data) {
        super.onSuccess(response, obj, data);
        if (!activity.isFinishing() && data instanceof LunchOrderDetail) {
            activity.orderFragment.bindDetail((LunchOrderDetail)data);
        }
    }
}
