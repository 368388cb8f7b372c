/*
 * Reacts to the date wheel settling on a day of the scheduling screen. An open day becomes the
 * selected date and gets a new adapter that marks it. If the screen has a time wheel, it also
 * requests that day's time periods, with CanScheduledDateCallback handling the reply. A closed day
 * shows a toast and hides the time wheel, keeping the earlier selection.
 */
package com.dorsarex.ui.Order;

import android.view.View;

import com.dorsarex.adapter.ShopScheduleAdapter;
import com.dorsarex.api.ApiClient;
import com.dorsarex.baseui.widget.wheel.WheelChangeListener;
import com.dorsarex.baseui.widget.wheel.WheelView;
import com.dorsarex.model.OrderModel.ShopScheduleInfo;
import com.dorsarex.util.ContextTools;

class CanScheduledDateWheelListener implements WheelChangeListener {

    final CanScheduledDateActivity activity;

    CanScheduledDateWheelListener(CanScheduledDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int currentItem = wheel.getCurrentItem();
        // The wheel index is used directly as the index into scheduleDates.
        ShopScheduleInfo scheduleInfo = activity.scheduleDates.get(currentItem);
        // The done control follows the day's opening flag, enabled for an open day and disabled
        // for a closed one.
        activity.setDoneEnabled(scheduleInfo.opening);
        if (scheduleInfo.opening) {
            activity.selectedDatePosition = currentItem;
            activity.dateAdapter = new ShopScheduleAdapter(activity, activity.scheduleDates, activity.selectedDatePosition);
            activity.dateWheel.setViewAdapter(activity.dateAdapter);
            if (activity.hasTimeWheel) {
                // The progress indicator shown here is cleared by CanScheduledDateCallback on
                // success or failure.
                activity.showProgress();
                ApiClient.getShopSchedule(activity, activity.shopId, scheduleInfo.date, activity.logisticsId, activity.logisticsType, activity.goodsIds, new CanScheduledDateCallback(activity, activity));
            }
        }
        else {
            ContextTools.showBaseMessage(activity, 2, "家厨今天休息，请选择其他日期");
            activity.timeWheel.setVisibility(View.GONE);
        }
    }
}
