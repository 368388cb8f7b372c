/*
 * Handles the reply to a request that loads more dispatch orders for AppendDispatchOrdersActivity.
 * Both outcomes clear the progress indicator and end the activity's loading state. Only a
 * successful reply whose data is a List hands its rows to the activity's adapter.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;

import java.util.List;

class AppendDispatchOrdersCallback extends ApiUICallback
{
    final AppendDispatchOrdersActivity activity;

    AppendDispatchOrdersCallback(AppendDispatchOrdersActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onFailed(ApiResponse apiResponse, Object msg) {
        super.onFailed(apiResponse, msg);
        // UI work is skipped once the activity is finishing, so nothing touches an activity that
        // is closing.
        if (!this.activity.isFinishing()) {
            this.activity.dismissProgress();
            this.activity.onLoadComplete();
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse, Object obj, Object data) {
        super.onSuccess(apiResponse, obj, data);
        if (!this.activity.isFinishing()) {
            this.activity.dismissProgress();
            this.activity.onLoadComplete();
            // A reply whose data is not a List still ends loading but leaves the adapter as it is.
            if (data instanceof List) {
                List infos = (List)data;
                this.activity.adapter.updateOrders(infos, true);
            }
        }
    }
}
