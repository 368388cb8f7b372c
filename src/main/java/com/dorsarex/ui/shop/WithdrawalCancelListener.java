/*
 * Dialog button handler for WithdrawalActivity whose click does nothing; the stored activity
 * reference is not read here.
 */
package com.dorsarex.ui.shop;

import android.content.DialogInterface;

class WithdrawalCancelListener implements DialogInterface.OnClickListener
{
    final WithdrawalActivity activity;
    WithdrawalCancelListener(WithdrawalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface promptsView, int which)
    {}
}
