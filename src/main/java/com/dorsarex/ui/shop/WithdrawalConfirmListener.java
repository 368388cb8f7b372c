/*
 * On confirmation, hides the keyboard, sets mToastMsg and shows a loading dialog, then requests
 * withdrawal of amount with WithdrawalApplyCallback handling the reply.
 */
package com.dorsarex.ui.shop;

import android.content.DialogInterface;

import com.dorsarex.api.ApiClient;
import com.dorsarex.util.ContextTools;

class WithdrawalConfirmListener implements DialogInterface.OnClickListener
{

    final WithdrawalActivity activity;
    final Integer amount;

    WithdrawalConfirmListener(WithdrawalActivity activity, Integer amount)
    {
        this.activity = activity;
        this.amount = amount;
    }


    @Override
    public void onClick(DialogInterface promptsView, int which)
    {
        /*提现*/
        ContextTools.hideKeyboard(activity);

        activity.mToastMsg = "提现中";
        activity.showLoadingDialog(true);
        // The account id becomes a string through concatenation with ""; bankAccount must be
        // non-null here, or this throws NullPointerException.
        ApiClient.applyDrawMoney(activity, "" + activity.bankAccount.accountId, amount, new WithdrawalApplyCallback(activity, activity));
    }

}
