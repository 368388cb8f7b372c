/*
 * Only a holder for the listener interface. ApiBasicListener splits outcomes into a success, a
 * server refusal and a system error, and every method also receives the request's reqContext.
 */
package com.dorsarex.api.listener;

import com.dorsarex.api.entity.ApiResponse;

/**
 * 接口回调，都在主线程上调用
 */
public class ApiCallback {

    public interface ApiBasicListener extends ApiListener {
        /**
         * outDo is the body parsed into the call's outClass (null for an empty body).
         */
        void onSuccess(ApiResponse apiResponse, Object reqContext, Object outDo);

        /**
         * The server refused the call (HTTP 4xx, or a failing p-rtcode).
         */
        void onError(ApiResponse apiResponse, Object reqContext);

        /**
         * No usable answer: network failure, HTTP 5xx, a body that does not parse, or invalid params.
         */
        void onSystemError(ApiResponse apiResponse, Object reqContext);
    }
}
