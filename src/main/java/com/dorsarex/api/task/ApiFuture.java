/*
 * Holds one API call as either a finished ApiResponse or a pending network Future, each kept with
 * its ApiInfo.
 */
package com.dorsarex.api.task;

import com.dorsarex.api.entity.ApiInfo;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.net.channel.Response;

import java.util.concurrent.Future;

/**
 * 一次异步请求的句柄：要么是已经结束的错误结果，要么是进行中的网络请求
 */
public class ApiFuture {

    /**
     * Set only by the first constructor, so it is null when the object was built from a Future.
     */
    private ApiResponse response;

    private Future<Response> future;

    private ApiInfo apiInfo;

    public ApiFuture(ApiResponse response, ApiInfo apiInfo) {
        this.response = response;
        this.apiInfo = apiInfo;
    }

    public ApiFuture(Future<Response> future, ApiInfo apiInfo) {
        this.future = future;
        this.apiInfo = apiInfo;
    }
}
