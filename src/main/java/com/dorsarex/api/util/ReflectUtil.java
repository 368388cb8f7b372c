/*
 * Splits a query string off an API name into the request's parameter map and shortens the name in
 * place on the shared ApiInfo.
 */
package com.dorsarex.api.util;

import com.dorsarex.api.entity.ApiRequest;

import java.util.HashMap;

/**
 * 请求参数工具
 */
public class ReflectUtil {

    /**
     * Moves a "?k=v&…" part of the api name into dataParams, so the URL builder sees a bare path.
     */
    public static void parseUrlParams(ApiRequest request) {
        // A request without an ApiInfo or an API name is left as it is.
        if (request == null || request.apiInfo == null || request.apiInfo.getApiName() == null) {
            return;
        }
        String apiName = request.apiInfo.getApiName();
        int index = apiName.indexOf('?');
        if (index < 0) {
            return;
        }
        if (request.dataParams == null) {
            request.dataParams = new HashMap<String, String>();
        }
        // For example "item/list?page=2&size=10" adds page = "2" and size = "10" and leaves the
        // name "item/list"; values are not URL-decoded, and a repeated key keeps its last value
        // and overrides any entry already in dataParams.
        for (String pair : apiName.substring(index + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no "=" or an empty key, such as "flag" or "=x", are dropped.
            if (eq > 0) {
                request.dataParams.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        request.apiInfo.setApiName(apiName.substring(0, index));
    }
}
