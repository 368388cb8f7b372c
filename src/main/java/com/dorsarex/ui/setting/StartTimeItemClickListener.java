package com.dorsarex.ui.setting;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped start-time position on BusinessHoursSelectActivity and has the start adapter
 * highlight it; submitSelection turns this index into the start time it returns.
 */
class StartTimeItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessHoursSelectActivity activity;

    StartTimeItemClickListener(BusinessHoursSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.startIndex = position;
        this.activity.startAdapter.selectPosition(this.activity.startIndex);

    }
}
