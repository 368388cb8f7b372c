/*
 * Mutable holder pairing an integer result code with a message; the no-argument constructor leaves
 * the code at 0 and the message null until the setters run.
 */
package com.dorsarex.api.protocol;

/**
 * 验证结果的类
 */
public class ValidateResult {
    private int rtCode;
    private String rtMsg;

    public ValidateResult() {
    }

    public ValidateResult(int rtCode, String rtMsg) {
        this.rtCode = rtCode;
        this.rtMsg = rtMsg;
    }

    public int getRtCode() {
        return rtCode;
    }

    public String getRtMsg() {
        return rtMsg;
    }

    public void setRtCode(int rtCode) {
        this.rtCode = rtCode;
    }

    public void setRtMsg(String rtMsg) {
        this.rtMsg = rtMsg;
    }

}
