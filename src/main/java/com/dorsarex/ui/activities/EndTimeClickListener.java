/*
 * Opens the end-time picker when the shop end-time row is tapped. The DateTimePickerDialog is
 * created on the first tap and kept on the activity for reuse. Each tap seeds it with the current
 * text of endTimeView and shows it against that view.
 */
package com.dorsarex.ui.activities;

import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.widget.DateTimePickerDialog;

class EndTimeClickListener implements View.OnClickListener {
    final BaseActivitiesDetail activity;

    EndTimeClickListener(BaseActivitiesDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("BaseActivitiesDetailActivity","===============lay_end_time");
        if (activity.endTimePicker==null) {
        activity.endTimePicker=new DateTimePickerDialog(activity);
        }
        String text = activity.endTimeView.getText().toString();
        activity.endTimePicker.setTime(text,false);
        activity.endTimePicker.showDialog(activity.endTimeView);
    }
}
