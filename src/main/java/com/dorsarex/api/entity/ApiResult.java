/*
 * Public fields with getters. data stays an untyped Object, so callers cast or convert it
 * themselves.
 */
package com.dorsarex.api.entity;

/**
 * 形如{"success":true,"data":...}的响应体
 */
public class ApiResult {

    public boolean success;

    public Object data;

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
