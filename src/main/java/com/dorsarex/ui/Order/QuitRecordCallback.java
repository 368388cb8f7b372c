/*
 * Receives the refund record for a BaseRefundActivity. On success, unless the activity is
 * finishing, it stores the record in quitRecordInfo and then calls populateViews, which builds the
 * buttons and timeline from that field, so the store must come first. A null result leaves the
 * screen as it is, and a failure gets only the base class handling.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.OrderQuitRecordInfo;

public class QuitRecordCallback extends ApiUICallback {

    final BaseRefundActivity refundActivity;

    public QuitRecordCallback(BaseRefundActivity refundActivity, Context context) {
        super(context);
        this.refundActivity = refundActivity;
    }

    @Override
    public void onSuccess(ApiResponse result, Object requestData, Object resultData) {
        super.onSuccess(result, requestData, resultData);

        if (refundActivity.isFinishing()) {
            return;
        }

        try {
            // A failed cast, or any exception thrown while the views are being built, is caught
            // and logged.
            OrderQuitRecordInfo recordInfo = (OrderQuitRecordInfo) resultData;
            if (recordInfo != null) {
                refundActivity.quitRecordInfo = recordInfo;
                refundActivity.populateViews();
            }
        } catch (Exception e) {
            Logger.error("BaseRefundActivity", e.toString());
        }
    }
}
