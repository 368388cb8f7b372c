/*
 * Runnable that calls performClick on its SwitchButton, so a click can be scheduled to happen
 * later.
 */
package com.dorsarex.baseui.widget;

/**
 * 模拟点击任务
 */

/* package */final class ClickTask implements Runnable {
    final SwitchButton switchButton;

    ClickTask(SwitchButton btn) {
        this.switchButton = btn;
    }

    @Override
    public void run() {
        switchButton.performClick();
    }
}
