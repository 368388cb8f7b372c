/*
 * Three SDK environments, each with an int code. The equals overloads compare by that code, and
 * setEnvMode changes the code for every user of that shared constant.
 */
package com.dorsarex.api.constants;

/**
 * SDK环境
 */
public enum EnvModeEnum {
    /**
     * 线上环境模式
     */
    ONLINE(0),
    /**
     * 预发布环境模式
     */
    PREPARE(1),

    /**
     * <p>测试环境模式</p>
     */
    TEST(2);

    private int envMode;

    EnvModeEnum(int envMode) {
        this.envMode = envMode;
    }

    public boolean equals(int envMode) {
        return this.envMode == envMode;
    }

    public boolean equals(EnvModeEnum env) {
        return env != null && this.envMode == env.getEnvMode();
    }

    public int getEnvMode() {
        return envMode;
    }

    public void setEnvMode(int envMode) {
        this.envMode = envMode;
    }
}
