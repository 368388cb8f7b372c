/*
 * Maps upgrade check codes to upgrade states, from no new version up to a mandatory upgrade.
 */
package com.dorsarex.enums;

/**
 * @Title: UpgradeState
 * @Description: 升级状态
 */

public enum  UpgradeState {

    /** 默认 */
    STATUS_NONE(-1),
    /** 最新版 */
    NO_NEW_VERSION(0),
    /** 有最新版 */
    HAS_NEW_VERSION(1),
    /** 必须升级 */
    MUST_UPGRADE(2);

    private Integer code;

    UpgradeState(Integer code) {
        this.code = code;
    }

    /**
     * -1 still matches STATUS_NONE, but any other unknown code falls back to NO_NEW_VERSION. For
     * example, fromCode(7) returns NO_NEW_VERSION.
     */
    public static UpgradeState fromCode(int code) {
        for (UpgradeState status : UpgradeState.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NO_NEW_VERSION;
    }
}
