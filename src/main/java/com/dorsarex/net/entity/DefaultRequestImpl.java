/*
 * A mutable Request with ready defaults: a URL fixed at construction, UTF-8, redirects followed,
 * no retries, GET, and empty header and param maps. Setters replace fields whole, and the getters
 * return the live maps, so callers can add entries to them directly.
 */
package com.dorsarex.net.entity;

import com.dorsarex.net.channel.IBodyHandler;
import com.dorsarex.net.channel.Request;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 默认请求
 */
public class DefaultRequestImpl implements Request {

    private URL url;
    private Object reqContext;
    private String charset = "UTF-8";
    private boolean followRedirects = true;
    /**
     * 0 means execute makes exactly one attempt.
     */
    private int retryTime = 0;
    /**
     * The map is returned as-is, so a put on getHeaders() changes what the next send uses;
     * setHeaders(null) works too, because Network skips a null map.
     */
    private Map<String, String> headers = new HashMap<String, String>();
    private String method = "GET";
    /**
     * Read only for GET; a request with any other method ignores these.
     */
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Null until set, so a POST without a handler sends no body.
     */
    private IBodyHandler bodyHandler;

    public DefaultRequestImpl(URL url) {
        this.url = url;
    }

    @Override
    public URL getUrl() {
        return url;
    }

    @Override
    public void setReqContext(Object reqContext) {
        this.reqContext = reqContext;
    }

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public boolean isFollowRedirects() {
        return followRedirects;
    }

    @Override
    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    @Override
    public int getRetryTime() {
        return retryTime;
    }

    @Override
    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public IBodyHandler getBodyHandler() {
        return bodyHandler;
    }

    @Override
    public void setBodyHandler(IBodyHandler bodyHandler) {
        this.bodyHandler = bodyHandler;
    }
}
