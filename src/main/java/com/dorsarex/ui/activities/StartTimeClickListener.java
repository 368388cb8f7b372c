/*
 * Opens the start-time picker when the shop start-time row is tapped. The DateTimePickerDialog is
 * created once and stored on the activity for reuse. Each tap seeds it with the current text of
 * startTimeView, with the flag set to true where the end-time listener passes false.
 */
package com.dorsarex.ui.activities;

import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.widget.DateTimePickerDialog;

class StartTimeClickListener implements View.OnClickListener {
    final BaseActivitiesDetail activity;

    StartTimeClickListener(BaseActivitiesDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("BaseActivitiesDetailActivity","===============lay_start_time");
        if (activity.startTimePicker==null) {
        activity.startTimePicker=new DateTimePickerDialog(activity);
        }
        activity.startTimePicker.setTime(activity.startTimeView.getText().toString(),true);
        activity.startTimePicker.showDialog(activity.startTimeView);
    }
}
