/*
 * Handles the Next button on the register screen, which also serves forgot-password mode. A
 * present, well-formed number either reuses the existing SMS token and jumps to code entry, or
 * requests a new token. In the reuse path, pendingList and the secondsLeft countdown decide
 * whether the verify screen opens at once or the user must wait.
 */
package com.dorsarex.ui.account;

import android.text.TextUtils;
import android.view.View;

import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.SmsScene;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.OrderUiUtils;

class RegisterNextClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterNextClickListener(RegisterActivity cb) {
        this.activity = cb;
    }

    @Override
    public void onClick(View v) {
        String mPhone = activity.phoneInput.getText().toString();
        if (!TextUtils.isEmpty(mPhone)) {
            if (OrderUiUtils.isPhoneNumber(mPhone)) {
                //是否可以直接跳转到输入验证码页面
                if (!TextUtils.isEmpty(activity.verifyText)
                        && !TextUtils.isEmpty(activity.token)) {
                    Logger.debug("RegisterActivity", "========="
                            + " direct goPhoneVerifyActivity mPhone = " + mPhone
                            + " mLastVerifiedPhoneNum = " + activity.verifyText
                            + " mPhoneNumList size = " + activity.pendingList.size());
                    // A number is appended only when it differs from the last entry, so retrying
                    // the same number keeps the size; e.g. entering A, A, then B gives [A, B].
                    if (activity.pendingList.size() == 0) {
                        activity.pendingList.add(mPhone);
                    } else {
                        String last = activity.pendingList.get(activity.pendingList.size() - 1);
                        if (!last.equals(mPhone)) {
                            activity.pendingList.add(mPhone);
                        }
                    }
                    // With a single number the countdown is left running and the verify screen
                    // opens with false, while the other opening branches cancel the countdown
                    // first and pass true.
                    if (1 == activity.pendingList.size()) {
                        Logger.debug("RegisterActivity", "================case2 case3 lockCount = " + activity.secondsLeft);
                        activity.goToVerifyWithToken(activity.token, false);
                    }
                    else if (2 == activity.pendingList.size()) {
                        Logger.debug("RegisterActivity", "================case4 ");
                        activity.cancelCountdown();
                        activity.goToVerifyWithToken(activity.token, true);
                    } else {
                        // From the third distinct number on, switching waits out the countdown;
                        // e.g. with secondsLeft at 12, a toast asks for 12 more seconds and
                        // nothing opens.
                        if (0 == activity.secondsLeft) {
                            Logger.debug("RegisterActivity", "================case6 ");
                            //倒计时已结束，无须等待，直接跳转并重新计时
                            activity.cancelCountdown();
                            activity.goToVerifyWithToken(activity.token, true);
                        } else {
                            Logger.debug("RegisterActivity", "================case5 ");
                            activity.showToast("请等待" + activity.secondsLeft + "秒才能继续");
                        }
                    }
                    // Stored even when the wait toast was shown, so the check above still passes
                    // on the next click.
                    activity.verifyText = mPhone;
                } else {	//需要重新获取 token
                    // Without a usable token, forgot-password mode first asks whether the number
                    // is registered, and PhoneRegisteredCallback carries the flow on.
                    if (activity.resetPassword) {
                        //忘记密码流程
                        activity.showProgress();
                        ApiClient.isRegister(
                                activity.getApplicationContext(),
                                mPhone,
                                new PhoneRegisteredCallback(activity, activity));
                    } else {
                        Logger.debug("RegisterActivity", "================case1");
                        //注册流程
                        activity.showProgress();
                        ApiClient.sendSmsCaptcha(
                                activity.getApplicationContext(),
                                mPhone, null, null,
                                SmsScene.TYPE_REGISTER.getCode(),
                                new RegisterTokenCallback(activity,activity));
                        // Set before the reply arrives, so after a failed send verifyText holds
                        // the number while token is left unchanged.
                        activity.verifyText = mPhone;
                    }
                }
            } else {
                activity.showToast("手机号格式不符");
            }
        } else {
            activity.showToast("请填写手机号");
        }
    }
}
