/*
 * Dialog button handler that finishes WithdrawalActivity, whichever button triggered it.
 */
package com.dorsarex.ui.shop;

import android.content.DialogInterface;

class WithdrawalExitListener implements DialogInterface.OnClickListener
{
    final WithdrawalActivity activity;
    WithdrawalExitListener(WithdrawalActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface promptsView, int which)
    {
        activity.finish();
    }
}
