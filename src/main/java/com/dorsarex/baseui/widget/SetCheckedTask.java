/*
 * Runnable that calls setChecked with a fixed value on a SwitchButton when it runs, so a state
 * change can be posted for later.
 */
package com.dorsarex.baseui.widget;

/**
 * 设置检查任务
 */

/* package */ class SetCheckedTask implements Runnable {
    final SwitchButton switchButton;
    final boolean checked;

    SetCheckedTask(SwitchButton switchButton, boolean checked) {
        this.switchButton = switchButton;
        this.checked = checked;
    }

    @Override
    public void run() {
        switchButton.setChecked(checked);
    }

}
