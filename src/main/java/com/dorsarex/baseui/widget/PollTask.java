/*
 * Repeats the SwitchButton's animation step while its animating flag is set, re-posting itself
 * through DelayedPoster after each step.
 */
package com.dorsarex.baseui.widget;

/**
 * 轮询任务
 */
/* package */final class PollTask implements Runnable {
    final SwitchButton switchButton;

    PollTask(SwitchButton btn) {
        this.switchButton = btn;
    }

    @Override
    public void run() {
        // Once the flag is false the task is simply not re-posted, which ends the loop.
        if (switchButton.animating) {
            switchButton.doAnimation();
            DelayedPoster.postDelayed(this);
        }
    }

}
