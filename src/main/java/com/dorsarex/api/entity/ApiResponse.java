/*
 * Result of one call as passed to listeners. The return code and message are set at construction;
 * the HTTP status and raw body are filled in afterwards by setters. Success depends only on
 * rtCode, not on httpCode.
 */
package com.dorsarex.api.entity;

import com.dorsarex.api.constants.ErrorConstant;

import java.nio.charset.Charset;

/**
 * 接口结果。httpCode为0表示没有收到HTTP应答（网络失败或参数校验失败）；bytedata是原始响应体。
 */
public class ApiResponse {

    private int rtCode;

    private String rtMsg;

    private int httpCode;

    private byte[] bytedata;

    public ApiResponse(int rtCode, String rtMsg) {
        this.rtCode = rtCode;
        this.rtMsg = rtMsg;
    }

    public int getRtCode() {
        return rtCode;
    }

    public String getRtMsg() {
        return rtMsg;
    }

    public boolean isApiSuccess() {
        return ErrorConstant.isSuccess(rtCode);
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public void setBytedata(byte[] bytedata) {
        this.bytedata = bytedata;
    }

    @Override
    public String toString() {
        // Decodes the body as UTF-8 for display only. A null body prints as null.
        return "ApiResponse{httpCode=" + httpCode + ", rtCode=" + rtCode + ", rtMsg=" + rtMsg + ", data="
                + (bytedata == null ? null : new String(bytedata, Charset.forName("UTF-8"))) + "}";
    }
}
