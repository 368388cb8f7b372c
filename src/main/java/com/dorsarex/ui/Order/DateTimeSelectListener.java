/*
 * Reacts when the unit wheel of DateTimeActivity comes to rest. The chosen position, counted from
 * 1, becomes presetTimeType, and the amount is reset to 1 before the unit and data wheels are
 * rebuilt.
 */
package com.dorsarex.ui.Order;

import com.dorsarex.baseui.widget.wheel.WheelChangeListener;
import com.dorsarex.baseui.widget.wheel.WheelView;

class DateTimeSelectListener implements WheelChangeListener
{
    final DateTimeActivity activity;

    DateTimeSelectListener(DateTimeActivity activity)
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
        this.activity.presetTimeType = wheel.getCurrentItem() + 1;
        // Every unit change restarts the amount at 1, and the data wheel is moved to position 0 to
        // show it.
        this.activity.presetTime = 1;
        this.activity.dataWheel.setCurrentItem(this.activity.presetTime - 1);
        this.activity.setupUnitWheel();
        this.activity.updateDataWheel();
        this.activity.setDoneEnabled(this.activity.presetTime >= 1 && this.activity.presetTimeType >= 1);
    }
}
