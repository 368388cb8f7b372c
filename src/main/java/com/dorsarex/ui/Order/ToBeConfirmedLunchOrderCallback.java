/*
 * Passes a pending lunch order from the API to the activity that asked for it, but only after the
 * base callback has done its own success handling.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.ToBeConfirmedLunchOrderDetail;

class ToBeConfirmedLunchOrderCallback extends ApiUICallback
{
    final ToBeConfirmedLunchOrderActivity activity;

    ToBeConfirmedLunchOrderCallback(ToBeConfirmedLunchOrderActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object obj, Object data) {
        super.onSuccess(response, obj, data);
        // A finishing activity is skipped, and so is any payload that is not a
        // ToBeConfirmedLunchOrderDetail, null included.
        if (!activity.isFinishing() && data instanceof ToBeConfirmedLunchOrderDetail) {
            activity.showPendingOrder((ToBeConfirmedLunchOrderDetail) data);
        }
    }
}
