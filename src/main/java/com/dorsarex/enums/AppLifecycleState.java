/*
 * Lists the app's lifecycle states, from not logged in through active, background and killed. Each
 * exposes its boxed Integer code.
 */
package com.dorsarex.enums;

/**
 * @Title: AppLifecycleState
 * @Description: App生命周期状态
 */

public enum AppLifecycleState {
    /** 默认 */
    STATUS_NONE(-1),
    /** 未登录 */
    APP_STATUS_NOT_LOGIN(0),
    /** App处于激活状态 */
    APP_STATUS_ACTIVE(1),
    /** App处在后台 */
    APP_STATUS_BACKGROUND(2),
    /** App被结束 */
    APP_STATUS_KILLED(3);

    private Integer code;

    AppLifecycleState(Integer code) {
        this.code = code;
    }

    /**
     * The Integer is boxed, so comparing two results with == compares references rather than
     * values.
     */
    public Integer getCode() {
        return this.code;
    }
}
