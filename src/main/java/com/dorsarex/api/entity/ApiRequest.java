/*
 * Public fields are set directly. reqContext is handed back unchanged to the listener callbacks.
 */
package com.dorsarex.api.entity;

import java.util.Map;

/**
 * 一次接口请求：data是POST的请求体（JSON），dataParams是GET的查询参数（值都是字符串）
 */
public class ApiRequest {

    public ApiInfo apiInfo;

    public String data;

    public Map<String, String> dataParams;

    public Object reqContext;
}
