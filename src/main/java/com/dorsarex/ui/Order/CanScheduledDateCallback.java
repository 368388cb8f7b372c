/*
 * Handles the list of time periods for the chosen date on the scheduling screen. It stores the
 * list, shows or hides the time wheel depending on whether any period exists, settles the selected
 * position and redraws the wheel.
 */
package com.dorsarex.ui.Order;

import android.content.Context;
import android.view.View;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.OrderModel.TimePeriods;

import java.util.List;

public class CanScheduledDateCallback extends ApiUICallback {

    final CanScheduledDateActivity activity;

    public CanScheduledDateCallback(CanScheduledDateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailed(ApiResponse imiResponse, Object content) {
        super.onFailed(imiResponse, content);
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ApiResponse imiResponse, Object content, Object data) {
        super.onSuccess(imiResponse, content, data);
        if (activity.isFinishing()) {
            return;
        }
        activity.dismissProgress();
        try {
            // A reply that is not a list fails this cast and is only logged by the catch.
            List<TimePeriods> dateTimes = (List<TimePeriods>) data;
            if (dateTimes != null) {
                activity.timePeriods = dateTimes;
                if (activity.timePeriods.size() > 0) {
                    // -1 means nothing is selected, so a fresh list starts at the first period. An
                    // existing index is kept as is.
                    if (-1 == activity.selectedTimePosition) {
                        activity.selectedTimePosition = 0;
                    }
                    activity.timeWheel.setVisibility(View.VISIBLE);
                }
                else {
                    activity.timeWheel.setVisibility(View.GONE);
                    // An empty list resets the selection to -1, so nothing is chosen while the
                    // wheel is hidden.
                    activity.selectedTimePosition = -1;
                }
                // Runs in both branches, after the position is settled.
                activity.updateTimeWheel();
            }
        } catch (Exception e) {
            Logger.error("CanScheduledDateActivity", e.toString());
        }
    }
}
