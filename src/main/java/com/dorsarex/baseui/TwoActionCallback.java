package com.dorsarex.baseui;

/**
 * 双操作回调
 */
public interface TwoActionCallback {
    /**
     * 第一个动作
     */
    public void onFirstAction();

    /**
     * 第二个动作
     */
    public void onSecondAction();
}
