/*
 * When the time wheel stops scrolling, records its current item as the selected time position and
 * redraws the wheel. Scroll starts are ignored.
 */
package com.dorsarex.ui.Order;

import com.dorsarex.baseui.widget.wheel.WheelChangeListener;
import com.dorsarex.baseui.widget.wheel.WheelView;

class CanScheduledDateScrollListener implements WheelChangeListener {

    final CanScheduledDateActivity activity;

    CanScheduledDateScrollListener(CanScheduledDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.selectedTimePosition = wheel.getCurrentItem();
        activity.updateTimeWheel();
    }
}
