/*
 * Per-request transport settings. The defaults are plain HTTP, the default charset from
 * ApiConstant, redirects followed and no retries. Only the protocol and the display size have
 * setters.
 */
package com.dorsarex.api.entity;

import com.dorsarex.api.constants.ApiConstant;
import com.dorsarex.api.constants.ProtocolEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求属性：协议、显示尺寸、附加头、字符集、重定向和重试次数
 */
public class ApiRequestProp {

    private ProtocolEnum protocol = ProtocolEnum.HTTP;

    private int displayWidth;

    private int displayHeight;

    /**
     * getHeaders returns this live map, so extra headers are added by changing the returned map.
     * It starts empty and is never null.
     */
    private Map<String, String> headers = new HashMap<String, String>();

    private String reqCharset = ApiConstant.DEFUALT_CHARSET;

    private boolean autoRedirect = true;

    /**
     * Zero by default. There is no setter, so it stays 0 for every instance.
     */
    private int retryTime = 0;

    public ProtocolEnum getProtocol() {
        return protocol;
    }

    public void setProtocol(ProtocolEnum protocol) {
        this.protocol = protocol;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getReqCharset() {
        return reqCharset;
    }

    public boolean isAutoRedirect() {
        return autoRedirect;
    }

    public int getRetryTime() {
        return retryTime;
    }
}
