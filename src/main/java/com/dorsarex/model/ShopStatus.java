/*
 * Open/closed enum carrying integer codes, 0 for CLOSE and 1 for OPEN, exposed by getStatus.
 */
package com.dorsarex.model;

/**
 * 开关门状态
 */
public enum ShopStatus {
    CLOSE(0),
    OPEN(1);

    private int mStatus;

    ShopStatus(int status) {
        mStatus = status;
    }

    /**
     * 获取对应的值
     * @return 获取开关门的状态值
     */
    public int getStatus() {
        return mStatus;
    }
}
