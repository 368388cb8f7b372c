/*
 * Each constant carries its uppercase method name as a string, read through getMethod().
 */
package com.dorsarex.api.constants;

/**
 * 请求方法。只有GET以GET发送，其余都以POST发送，真实方法放在_method参数里。
 */
public enum MethodEnum {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    private String method;

    MethodEnum(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
