/*
 * Pairs each request protocol with its scheme prefix, which getProtocol returns for prepending to
 * a bare base address.
 */
package com.dorsarex.api.constants;

/**
 * 请求协议。值带"://"，因为基础地址不带协议头。
 */
public enum ProtocolEnum {
    HTTP("http://"),
    HTTPS("https://");

    private String protocol;

    ProtocolEnum(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
