/*
 * Handles refreshed order statistics for LunchOrdersActivity. The statistics are converted and
 * posted on the default EventBus and stored in the shared DataController. Then switchSide is
 * called again for the current tab side with that side's status.
 */
package com.dorsarex.ui.Order;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.DataController;
import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.util.ContextTools;

class LunchOrdersStatisticsCallback extends ApiUICallback
{
    final LunchOrdersActivity activity;

    LunchOrdersStatisticsCallback(LunchOrdersActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, Object rawInfo, Object model) {
        super.onSuccess(response, rawInfo, model);
        if (!ContextTools.isActivityFinishing(this.activity) && model instanceof HomepageStatistics) {
            HomepageStatistics stats = (HomepageStatistics)model;
            EventBus.getDefault().post(stats.convert());

            DataController.INSTANCE.setStatistics(stats);
            // Neither branch runs if tabSide is null, so the statistics are still posted and
            // stored but no side is switched.
            if (activity.tabSide == OrderTabSide.LEFT) {
                this.activity.switchSide(this.activity.tabSide, this.activity.leftStatus);
            } else if (activity.tabSide == OrderTabSide.RIGHT) {
                this.activity.switchSide(this.activity.tabSide, this.activity.rightStatus);
            }
        }
    }
}
