/*
 * Builds an ApiRequest from a business input object and keeps two views of that input: a JSON
 * string for a request body and a flat string map for query parameters. converMapToDataStr turns
 * such a map into a body when there is no input object.
 */
package com.dorsarex.api.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.api.entity.ApiInfo;
import com.dorsarex.api.entity.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务入参转换为接口请求
 */
public class ApiConvert {

    /**
     * inputDo is null, a Map or a bean. data is its JSON (nested values kept nested), the POST
     * body; dataParams holds its top-level entries as strings (lists and beans as JSON), the GET
     * query. Null values are left out.
     */
    public static ApiRequest inputDoToApiRequest(ApiInfo apiInfo, Object inputDo) {
        ApiRequest request = new ApiRequest();
        request.apiInfo = apiInfo;
        request.dataParams = new HashMap<String, String>();
        // With a null input, data stays unset and dataParams stays empty.
        if (inputDo != null) {
            Object json = JSON.toJSON(inputDo);
            // Only inputs that convert to a JSON object fill dataParams; a List input, for
            // example, still sets data but adds no params.
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> entry : ((JSONObject) json).entrySet()) {
                    Object value = entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    // For example {"id":5,"tags":["a"]} gives id = "5" and tags = the JSON text
                    // ["a"].
                    if (value instanceof String || value instanceof Number || value instanceof Boolean
                            || value instanceof Character) {
                        request.dataParams.put(entry.getKey(), String.valueOf(value));
                    } else {
                        request.dataParams.put(entry.getKey(), JSON.toJSONString(value));
                    }
                }
            }
            request.data = JSON.toJSONString(inputDo);
        }
        return request;
    }

    /**
     * The body when there is no input: a JSON object of the params, "{}" when there are none.
     */
    public static String converMapToDataStr(Map<String, String> dataParams) {
        // A null map and an empty map both give "{}".
        if (dataParams == null || dataParams.isEmpty()) {
            return "{}";
        }
        return JSON.toJSONString(dataParams);
    }
}
