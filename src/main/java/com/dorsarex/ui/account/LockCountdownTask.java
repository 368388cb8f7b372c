/*
 * Timer task that lowers the register screen's remaining lock seconds by one on each run and
 * cancels the countdown once the count reaches zero.
 */
package com.dorsarex.ui.account;

import com.dorsarex.analytics.tracking.log.Logger;

import java.util.TimerTask;

class LockCountdownTask extends TimerTask {
    final RegisterActivity activity;
    LockCountdownTask(RegisterActivity cb) {
        this.activity = cb;
    }
    public void run() {
        activity.secondsLeft = activity.secondsLeft - 1;
        Logger.debug("RegisterActivity", "========================lockCount = " +  activity.secondsLeft);
        if (0 == activity.secondsLeft) {
            activity.cancelCountdown();
            Logger.debug("RegisterActivity", "========================cancelTimer");
        }
    }
}
