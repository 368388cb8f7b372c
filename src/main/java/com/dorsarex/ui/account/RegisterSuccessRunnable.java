/*
 * Runs the post-login navigation, passing the register success screen's application context rather
 * than the activity.
 */
package com.dorsarex.ui.account;

import android.content.Context;

import com.dorsarex.ui.UiNavigator;

class RegisterSuccessRunnable implements Runnable {
    final RegisterSuccessActivity activity;

    RegisterSuccessRunnable(RegisterSuccessActivity cb) {
        this.activity = cb;
    }
    public void run() {
        Context app = activity.getApplicationContext();
        UiNavigator.onLoginSuccess(app);
    }
};
