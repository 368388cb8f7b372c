/*
 * Maps logistics codes to delivery methods and holds a label table indexed by the same codes.
 * isExpress treats every code from the same-city express upward as express delivery.
 */
package com.dorsarex.enums;

/**
 * @Title: LogisticsType
 * @Description: 物流方式
 */

public enum LogisticsType {
    /** 默认 */
    STATUS_NONE(-1),
    /** 自提 */
    LOGISTICS_ZT(0),
    /** 配送 */
    LOGISTICS_PS(1),
    /** 同城快递 */
    LOGISTICS_CJKD(2),
    /** 全国快递 */
    LOGISTICS_QGKD(3),
    /** 同省快递 */
    LOGISTICS_TSKD(4);

    /**
     * Labels sit at index equal to their code, from 0 to 4. STATUS_NONE's -1 has no label.
     */
    private static final String[] labels = new String[]{"自提", "配送", "快递", "全国快递", "同省快递"};

    private Integer code;

    LogisticsType(Integer code) {
        this.code = code;
    }

    /**
     * Unknown codes fall back to LOGISTICS_ZT (code 0), not STATUS_NONE.
     */
    public static LogisticsType fromCode(int code) {
        for (LogisticsType status : LogisticsType.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return LOGISTICS_ZT;
    }

    /**
     * 通过id获取文字
     */
    public static String getLabelByIndex(int index) {
        // Out-of-range indexes such as -1 or 5 give null instead of throwing.
        if (index >= 0 && index < labels.length) {
            return labels[index];
        } else {
            return null;
        }
    }

    public Integer getCode() {
        return this.code;
    }


    /**
     * 判断是否是快递类型，规定从同城快递开始
     */
    public boolean isExpress() {
        // Codes 2, 3 and 4 count as express. Self pickup (0), delivery (1) and STATUS_NONE (-1) do
        // not.
        return getCode() >= LOGISTICS_CJKD.getCode();
    }
}
