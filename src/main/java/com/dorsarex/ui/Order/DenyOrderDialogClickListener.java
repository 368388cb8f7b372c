/*
 * Forwards the index of the option tapped in a DenyOrderActivity dialog to selectRejectType, so
 * the option's place in the dialog decides which reject type is chosen.
 */
package com.dorsarex.ui.Order;

import android.content.DialogInterface;

class DenyOrderDialogClickListener implements DialogInterface.OnClickListener
{
    final DenyOrderActivity activity;

    DenyOrderDialogClickListener(DenyOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.activity.selectRejectType(which);
    }
}
