/*
 * Records the tapped end-time position on BusinessHoursSelectActivity and tells its end adapter to
 * highlight it; submitSelection later turns that index into the returned time string.
 */
package com.dorsarex.ui.setting;

import android.view.View;
import android.widget.AdapterView;

class EndTimeItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessHoursSelectActivity activity;

    EndTimeItemClickListener(BusinessHoursSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.endIndex = position;
        this.activity.endAdapter.selectPosition(this.activity.endIndex);

    }
}
