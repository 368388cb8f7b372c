/*
 * Network reads these getters on every send: a null charset falls back to UTF-8, and null header
 * or param maps are skipped.
 */
package com.dorsarex.net.channel;

import java.net.URL;
import java.util.Map;

/**
 * 一次HTTP请求。GET把params拼到URL上，其它方法发送bodyHandler的内容。
 */
public interface Request {

    URL getUrl();

    void setReqContext(Object reqContext);

    String getCharset();

    void setCharset(String charset);

    boolean isFollowRedirects();

    void setFollowRedirects(boolean followRedirects);

    /**
     * The number of extra attempts Network makes after an IOException: 0 means a single attempt,
     * and 2 means up to three.
     */
    int getRetryTime();

    void setRetryTime(int retryTime);

    Map<String, String> getHeaders();

    void setHeaders(Map<String, String> headers);

    String getMethod();

    void setMethod(String method);

    Map<String, String> getParams();

    void setParams(Map<String, String> params);

    IBodyHandler getBodyHandler();

    void setBodyHandler(IBodyHandler bodyHandler);
}
