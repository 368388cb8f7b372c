/*
 * After base handling, casts the model to ShopBankAccount and gives it to
 * ContextTools.refreshListener when one is set and the activity is still alive.
 */
package com.dorsarex.util;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.ShopBankAccount;

/**
 * Receives the user's bank account (null when none is bound) and hands it to the waiting
 * ShopBankAccountListener.
 */
class PasswordValidateCallback extends ApiUICallback {

    PasswordValidateCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(ApiResponse response, Object reqContext, Object account) {
        super.onSuccess(response, reqContext, account);
        // Either a finishing activity or a missing listener drops the result silently.
        if (!ContextTools.isActivityFinishing(mContext) && ContextTools.refreshListener != null) {
            ContextTools.refreshListener.onBankAccountLoaded((ShopBankAccount) account);
        }
    }
}
