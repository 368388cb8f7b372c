/*
 * Turns a finished ApiResponse into exactly one call on an ApiBasicListener. callBack chooses the
 * outcome and parses the body on the calling thread, then posts the single listener call to the
 * main looper. parse converts the body bytes according to the wrapper's response type and output
 * class.
 */
package com.dorsarex.api.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.api.constants.ErrorConstant;
import com.dorsarex.api.constants.ResponseTypeEnum;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.listener.ApiCallback;
import com.dorsarex.api.listener.ApiListenerWrapper;

import java.nio.charset.Charset;

/**
 * 解析响应并在主线程回调监听器
 */
public class ApiCallbackHelper {

    private static final String TAG = "ApiSDK.ApiCallbackHelper";

    /**
     * A success is parsed by response type into the wrapper's outClass (an empty body gives null)
     * and goes to onSuccess; a body that does not parse goes to onSystemError. A failure goes to
     * onError when the server refused the call (it answered 2xx-4xx), else to onSystemError.
     */
    public static void callBack(ApiListenerWrapper wrapper, ApiResponse response, final Object reqContext) {
        // A missing wrapper, or a listener of another type, gets no callback at all.
        if (wrapper == null || !(wrapper.listener instanceof ApiCallback.ApiBasicListener)) {
            return;
        }
        final ApiCallback.ApiBasicListener listener = (ApiCallback.ApiBasicListener) wrapper.listener;
        Object outDo = null;
        // 0 is success (onSuccess), 1 a refusal by the server (onError), 2 a system error
        // (onSystemError).
        int kind;
        if (response.isApiSuccess()) {
            try {
                outDo = parse(wrapper, response.getBytedata());
                kind = 0;
            } catch (Exception e) {
                Logger.error(TAG, "parse error: " + response, e);
                // The parse error replaces the response but keeps its HTTP code and raw body, so
                // the listener can still see what the server sent.
                ApiResponse parseError = new ApiResponse(ErrorConstant.PARSE_ERROR, "数据解析失败，请稍后重试");
                parseError.setHttpCode(response.getHttpCode());
                parseError.setBytedata(response.getBytedata());
                response = parseError;
                kind = 2;
            }
        } else if (response.getHttpCode() >= 200 && response.getHttpCode() < 500) {
            kind = 1;
        } else {
            kind = 2;
        }
        // Copied into final locals because the anonymous Runnable can only capture effectively
        // final variables.
        final ApiResponse result = response;
        final Object parsed = outDo;
        final int resultKind = kind;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (resultKind == 0) {
                    listener.onSuccess(result, reqContext, parsed);
                } else if (resultKind == 1) {
                    listener.onError(result, reqContext);
                } else {
                    listener.onSystemError(result, reqContext);
                }
            }
        });
    }

    private static Object parse(ApiListenerWrapper wrapper, byte[] body) {
        // A null or empty body gives null for every response type.
        if (body == null || body.length == 0) {
            return null;
        }
        String text = new String(body, Charset.forName("UTF-8"));
        // STRING returns the decoded text unchanged, even when it is only whitespace.
        if (wrapper.responseType == ResponseTypeEnum.STRING) {
            return text;
        }
        // For the JSON types, whitespace-only text gives null instead of a parse error.
        if (text.trim().length() == 0) {
            return null;
        }
        if (wrapper.responseType == ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY) {
            // Without an outClass the result is a generic JSONArray; with one, each element is
            // mapped onto it, so "[1,2]" with Integer gives a list of 1 and 2.
            return wrapper.outClass == null ? JSON.parseArray(text) : JSON.parseArray(text, wrapper.outClass);
        }
        // Every other response type is treated as a single JSON value, mapped onto outClass when
        // one is given.
        return wrapper.outClass == null ? JSON.parse(text) : JSON.parseObject(text, wrapper.outClass);
    }
}
