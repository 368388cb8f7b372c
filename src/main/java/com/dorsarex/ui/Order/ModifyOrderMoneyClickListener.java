/*
 * Sends any click it is attached to in ModifyOrderMoneyActivity straight to submitAmount.
 */
package com.dorsarex.ui.Order;

import android.view.View;

class ModifyOrderMoneyClickListener implements View.OnClickListener
{
    final ModifyOrderMoneyActivity activity;

    ModifyOrderMoneyClickListener(ModifyOrderMoneyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAmount();
    }
}
