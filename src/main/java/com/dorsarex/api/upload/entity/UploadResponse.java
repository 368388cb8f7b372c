/*
 * Filled by ApiUploadProxy from the converted ApiResponse and passed to both listener callbacks;
 * body is the UTF-8 text, or null.
 */
package com.dorsarex.api.upload.entity;

/**
 * 一次上传的结果：HTTP状态码（0表示没有应答）、返回码、返回信息和原始响应体
 */
public class UploadResponse {

    public int httpCode;

    public int rtCode;

    public String rtMsg;

    public String body;

    @Override
    public String toString() {
        return "UploadResponse{httpCode=" + httpCode + ", rtCode=" + rtCode + ", rtMsg=" + rtMsg + ", body=" + body + "}";
    }
}
