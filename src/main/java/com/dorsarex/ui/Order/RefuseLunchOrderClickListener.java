/*
 * Opens the reject reason dialog of RefuseLunchOrderActivity on any click it is attached to.
 */
package com.dorsarex.ui.Order;

import android.view.View;

class RefuseLunchOrderClickListener implements View.OnClickListener
{
    final RefuseLunchOrderActivity activity;

    RefuseLunchOrderClickListener(RefuseLunchOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.showReasonDialog();
    }
}
