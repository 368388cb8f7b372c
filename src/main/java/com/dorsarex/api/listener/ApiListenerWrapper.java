/*
 * The fields are final. The wrapper goes to NetworkListenerAdapter.setApiListener and on to
 * ApiCallbackHelper, and outClass names the type that onSuccess receives as outDo.
 */
package com.dorsarex.api.listener;

import com.dorsarex.api.constants.ResponseTypeEnum;

/**
 * 监听器和它需要的解析方式（响应类型、结果类），listener可为null
 */
public class ApiListenerWrapper {

    public final ApiListener listener;

    public final ResponseTypeEnum responseType;

    public final Class<?> outClass;

    public ApiListenerWrapper(ApiListener listener, ResponseTypeEnum responseType, Class<?> outClass) {
        this.listener = listener;
        this.responseType = responseType;
        this.outClass = outClass;
    }
}
