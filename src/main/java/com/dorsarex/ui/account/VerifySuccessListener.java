/*
 * After the phone number change succeeds, tells the hosting activity to move to the next step
 * through the fragment's stepListener; failures are ignored here.
 */
package com.dorsarex.ui.account;

import com.dorsarex.api.UiCallListener;

class VerifySuccessListener implements UiCallListener {

    final ModifyLoginNumberNextFragment fragment;

    VerifySuccessListener(ModifyLoginNumberNextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int flag) {
    }

    @Override
    public void onSuccess(Object data) {

        this.fragment.stepListener.onNextStep();
    }
}
