/*
 * Each implementation pairs a fixed header name with a value computed when asked.
 */
package com.dorsarex.api.protocol.reader;

/**
 * 协议参数读取器：一个p-*请求头。getValue为null时不发送该头。
 */
public interface ParamReader {

    String getKey();

    String getValue();
}
