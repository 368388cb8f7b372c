/*
 * Reacts when the value wheel of DateTimeActivity comes to rest. For minute, hour and day units it
 * turns the wheel's zero-based position into a one-based amount in presetTime. It then enables the
 * done action when both the amount and the unit are at least 1. For any other unit nothing is
 * stored. In every case the activity is then asked to refresh its data wheel.
 */
package com.dorsarex.ui.Order;

import com.dorsarex.baseui.widget.wheel.WheelChangeListener;
import com.dorsarex.baseui.widget.wheel.WheelView;
import com.dorsarex.enums.TimeUnitType;

class DateTimeScrollListener implements WheelChangeListener
{
    final DateTimeActivity activity;

    DateTimeScrollListener(DateTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel)
    {
        // Nothing to do
    }

    @Override
    public void onScrollingFinished(WheelView wheel)
    {
        switch (TimeUnitType.fromValue(this.activity.presetTimeType)) {
            case MINUTE:
                // Wheel positions start at 0, so position 4 stores an amount of 5.
                this.activity.presetTime = wheel.getCurrentItem() + 1;
                boolean enabled1 = this.activity.presetTime >= 1 && this.activity.presetTimeType >= 1;
                this.activity.setDoneEnabled(enabled1);
                break;
            case HOUR:
                this.activity.presetTime = wheel.getCurrentItem() + 1;
                boolean enabled2 = this.activity.presetTime >= 1 && this.activity.presetTimeType >= 1;
                this.activity.setDoneEnabled(enabled2);
                break;
            case DAY:
                this.activity.presetTime = wheel.getCurrentItem() + 1;
                boolean enabled3 = this.activity.presetTime >= 1 && this.activity.presetTimeType >= 1;
                this.activity.setDoneEnabled(enabled3);
                break;
            default:
                break;
        }

        this.activity.updateDataWheel();
    }
}
