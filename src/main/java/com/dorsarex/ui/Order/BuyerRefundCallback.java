/*
 * Handles the reply to a refund update for a BaseRefundActivity. It hides the loading dialog on
 * failure and on success alike, unless the screen is already closing.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.content.Intent;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;

/**
 * Closes the refund screen (buyer's or seller's) with RESULT_OK once the refund update succeeds.
 */
public class BuyerRefundCallback extends ApiUICallback {

    final BaseRefundActivity activity;

    public BuyerRefundCallback(BaseRefundActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse imiResponse, Object content) {
        super.onFailed(imiResponse, content);
        // Skips dialog work once the screen is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(ApiResponse imiResponse, Object content, Object data) {
        super.onSuccess(imiResponse, content, data);
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoadingDialog();
        // An unsuccessful result leaves the screen open with no message. A reply of another type
        // fails the cast and is only logged.
        try {
            UpdateOrderResultInfo info = (UpdateOrderResultInfo) data;
            if (info != null) {
                if (info.success) {
                    Intent intent = new Intent();
                    // The intent is empty, so the caller receives RESULT_OK with no extras.
                    activity.setResult(activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            Logger.error("BuyerRefundActivity", e.toString());
        }
    }
}
