/*
 * Numeric result codes shared by ApiResponse.isApiSuccess and the network adapter. Only exactly
 * 200 counts as success, so any other rtCode fails.
 */
package com.dorsarex.api.constants;

/**
 * 返回码。成功时HTTP状态码200同时作为rtCode；负数是客户端自己产生的错误。
 */
public class ErrorConstant {

    public static final int SUCCESS = 200;

    public static final int NETWORK_ERROR = -1;

    public static final int PARSE_ERROR = -2;

    public static final int PARAM_INVALID = -3;

    public static boolean isSuccess(int rtCode) {
        return rtCode == SUCCESS;
    }
}
