/*
 * Receives the Response, whose error field is set when the request failed.
 */
package com.dorsarex.net.channel;

/**
 * 请求结束（收到应答或失败）时调用一次
 */
public interface NetworkListener {

    void onFinished(Response response);
}
