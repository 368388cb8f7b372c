/*
 * Network calls writeTo on every send attempt and closes the stream itself afterwards.
 */
package com.dorsarex.net.channel;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 请求体来源，在网络线程上写出
 */
public interface IBodyHandler {

    void writeTo(OutputStream out) throws IOException;
}
