/*
 * Mutable description of one endpoint. It is built with a name and a version and then adjusted
 * through setters; the version has no setter, so it is fixed at construction. Defaults are GET, a
 * JSON object response, no login and no signing.
 */
package com.dorsarex.api.entity;

import com.dorsarex.api.constants.MethodEnum;
import com.dorsarex.api.constants.ResponseTypeEnum;

/**
 * 接口描述：名称（可带${}占位符，按顺序用replaceValues填充）、版本、方法、响应类型、是否登录、是否签名
 */
public class ApiInfo {

    private String apiName;

    private String apiVersion;

    private MethodEnum requestMethod = MethodEnum.GET;

    private ResponseTypeEnum responseType = ResponseTypeEnum.JSON_ORIGINAL_DATA_BEAN;

    private boolean needLogin = false;

    private boolean needSign = false;

    private String[] replaceValues;

    /**
     * Both arguments must be non-blank, or ProtocolParamBuilderImpl.validate rejects the request
     * with PARAM_INVALID.
     */
    public ApiInfo(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public MethodEnum getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(MethodEnum requestMethod) {
        this.requestMethod = requestMethod;
    }

    public ResponseTypeEnum getResponseType() {
        return responseType;
    }

    public void setResponseType(ResponseTypeEnum responseType) {
        this.responseType = responseType;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean getNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public String[] getReplaceValues() {
        return replaceValues;
    }

    /**
     * The array is stored as given, not copied, so later changes by the caller show through
     * getReplaceValues.
     */
    public void setReplaceValues(String[] replaceValues) {
        this.replaceValues = replaceValues;
    }
}
