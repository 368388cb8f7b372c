/*
 * Response handler that stores the fetched quit record on ApplyOrderQuitRecordActivity and
 * refreshes its views.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.OrderModel.OrderQuitRecordInfo;

/**
 * Receives the order's quit record and fills the application form from it.
 */
class ApplyQuitRecordCallback extends ApiUICallback {

    final ApplyOrderQuitRecordActivity activity;

    ApplyQuitRecordCallback(ApplyOrderQuitRecordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse result, Object requestData, Object resultData) {
        super.onSuccess(result, requestData, resultData);
        OrderQuitRecordInfo record = (OrderQuitRecordInfo) resultData;
        // fillViews reads paidAmount without a null check.
        if (!activity.isFinishing() && record != null && record.paidAmount != null) {
            // Stored before fillViews reads it; the submit task later takes its action from this
            // record.
            activity.quitRecordInfo = record;
            activity.fillViews();
        }
    }
}
