/*
 * Network fills statusCode, headers and body when an answer arrives, even for 4xx or 5xx; if every
 * attempt fails, only error is set.
 */
package com.dorsarex.net.channel;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 一次HTTP应答。statusCode为0且error不为null表示请求没有得到应答。
 */
public class Response {

    public int statusCode;

    /**
     * Header names are looked up without regard to case.
     */
    public Map<String, List<String>> headers = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

    public byte[] body;

    public Exception error;

    /**
     * Returns the first value for the name, or null when the header is missing or has no values.
     */
    public String getHeader(String name) {
        List<String> values = headers.get(name);
        return (values == null || values.isEmpty()) ? null : values.get(0);
    }
}
