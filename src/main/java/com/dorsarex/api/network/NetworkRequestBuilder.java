/*
 * Single-method contract that returns a channel Request ready to send.
 */
package com.dorsarex.api.network;

import com.dorsarex.net.channel.Request;

/**
 * 把接口请求构建成HTTP请求
 */
public interface NetworkRequestBuilder {

    Request buildRequest();
}
