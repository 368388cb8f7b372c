/*
 * Reacts to a successful bank card binding by showing a toast and closing the binding screen,
 * skipped when the screen is already finishing.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.analytics.tracking.log.Logger;

public class BindBankCardCallback extends ApiUICallback {

    final BoundBankCardActivity activity;
    public BindBankCardCallback(BoundBankCardActivity cb, Context context) {
        super(context);
        this.activity = cb;
    }

    @Override
    public void onSuccess(ApiResponse response, Object cookie,
                          Object outDo) {
        super.onSuccess(response, cookie, outDo);
        if (!activity.isFinishing()) {
            try {
                activity.showToast("绑定银行卡成功");
                activity.finish();
            }catch (Exception e) {
                // If the toast throws, finish is skipped and the error is only logged at debug
                // level.
                Logger.debug("BoundBankCardActivity", e.toString());
            }
        }
    }
}
