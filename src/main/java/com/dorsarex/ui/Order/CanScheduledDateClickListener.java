/*
 * Click listener for the scheduling screen; its click does nothing, and it only holds the screen
 * reference.
 */
package com.dorsarex.ui.Order;

import android.view.View;

class CanScheduledDateClickListener implements View.OnClickListener {

    final CanScheduledDateActivity activity;

    CanScheduledDateClickListener(CanScheduledDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
