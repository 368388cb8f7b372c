/*
 * Handles the withdrawal request sent by WithdrawalConfirmListener: both outcomes hide the loading
 * dialog, and success also shows a message dialog with a fixed title and the
 * activity_withdrawal_success string.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

/*提现回调*/
public class WithdrawalApplyCallback extends ApiUICallback
{
    final WithdrawalActivity activity;

    public WithdrawalApplyCallback(WithdrawalActivity activity,Context mContext)
    {
        super(mContext);
        this.activity  =activity;
    }

    @Override
    public void onFailed(ApiResponse m, Object rawData)
    {
        super.onFailed(m, rawData);

        // On failure the dialog is hidden even if the activity is finishing; any exception from
        // that is logged at debug level.
        try {
            activity.hideLoadingDialog();
        } catch (Exception e) {
            Logger.debug("WithdrawalActivity", e.toString());
        }
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);

        // Unlike onFailed, success does nothing while the activity is finishing, so the loading
        // dialog is not hidden in that case.
        if (!activity.isFinishing()){
            try {
                activity.hideLoadingDialog();

                /*提现成功*/
                String title = "提现成功";
                String message = activity.getString(R.string.activity_withdrawal_success);
                activity.showMessageDialog(title, message);

            } catch (Exception e) {
                Logger.debug("WithdrawalActivity", e.toString());
            }
        }
    }
}
