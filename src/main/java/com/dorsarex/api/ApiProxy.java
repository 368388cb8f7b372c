/*
 * Builds and sends one API call. A static build method makes sure the SDK is initialised and wraps
 * an ApiRequest, either given directly or converted from an input object. The fluent setters then
 * fill in protocol options, request context, listener and output class. asyncRequest validates the
 * request through a protocol builder. A failed check goes straight to the listener and comes back
 * as an already finished ApiFuture; otherwise the builder becomes a network request sent on the
 * HTTP channel. Call the setters before asyncRequest, because it reads listener and outClass at
 * that moment.
 */
package com.dorsarex.api;

import android.content.Context;

import com.dorsarex.api.constants.ErrorConstant;
import com.dorsarex.api.constants.ProtocolEnum;
import com.dorsarex.api.constants.ResponseTypeEnum;
import com.dorsarex.api.entity.ApiInfo;
import com.dorsarex.api.entity.ApiRequest;
import com.dorsarex.api.entity.ApiRequestProp;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.api.global.SDKConfig;
import com.dorsarex.api.listener.ApiListener;
import com.dorsarex.api.listener.ApiListenerWrapper;
import com.dorsarex.api.network.NetworkListenerAdapter;
import com.dorsarex.api.network.NetworkRequestBuilderImpl;
import com.dorsarex.api.protocol.ValidateResult;
import com.dorsarex.api.protocol.builder.ProtocolParamBuilder;
import com.dorsarex.api.protocol.builder.ProtocolParamBuilderImpl;
import com.dorsarex.api.task.ApiFuture;
import com.dorsarex.api.util.ApiCallbackHelper;
import com.dorsarex.api.util.ApiConvert;
import com.dorsarex.api.util.ReflectUtil;
import com.dorsarex.tracking.StringUtils;
import com.dorsarex.net.channel.Network;
import com.dorsarex.net.channel.NetworkHelper;
import com.dorsarex.net.channel.Request;
import com.dorsarex.net.channel.Response;

import java.util.concurrent.Future;

/**
 * @ClassName: ApiProxy
 * @Description: API请求代理类
 */
public class ApiProxy {

    public ApiRequest request = null;

    public ApiRequestProp requestProp = new ApiRequestProp();

    public ApiListener listener = null;

    public Class<?> outClass = null;

    /**
     * When the request has no body yet, its URL params are parsed first and dataParams is then
     * serialized into data. A request that already carries data is left as it is, and a null
     * request stays null.
     */
    private ApiProxy(ApiRequest request) {
        this.request = request;
        if (request != null && StringUtils.isBlank(request.data)) {
            ReflectUtil.parseUrlParams(request);
            request.data = ApiConvert.converMapToDataStr(request.dataParams);
        }
    }

    public static ApiProxy build(Context context, ApiInfo apiInfo, Object inputDo) {
        return build(context, ApiConvert.inputDoToApiRequest(apiInfo, inputDo));
    }

    public static ApiProxy build(Context context, ApiRequest request) {
        // The SDK is initialised by the first build that finds it uninitialised, before the proxy
        // is created.
        if (!ApiSDK.isInit()) {
            ApiSDK.syncInit(context);
        }
        return new ApiProxy(request);
    }

    private Network getNetwork() {
        // Uses the SDK's global context, not the context passed to build.
        return NetworkHelper.getHttpNetwork(SDKConfig.getInstance().getGlobalContext());
    }

    /**
     * 添加请求监听器
     *
     * @param apiListener 监听器
     */
    public ApiProxy addListener(ApiListener apiListener) {
        // Replaces any earlier listener, because only one is kept.
        this.listener = apiListener;
        return this;
    }

    /**
     * 异步请求
     */
    public ApiFuture asyncRequest() {
        ApiFuture future;
        ApiResponse response;
        // 初始化协议
        ProtocolParamBuilder protoBuilder = new ProtocolParamBuilderImpl(request, requestProp);
        ValidateResult vResult = protoBuilder.validate();
        // On a failed check no network call is made: the listener gets the error at once, wrapped
        // as JSON_ORIGINAL_DATA_BEAN, and the future already holds that response.
        if (!ErrorConstant.isSuccess(vResult.getRtCode())) {
            response = new ApiResponse(vResult.getRtCode(), vResult.getRtMsg());
            ApiCallbackHelper.callBack(
                    new ApiListenerWrapper(listener, ResponseTypeEnum.JSON_ORIGINAL_DATA_BEAN, outClass),
                    response, request == null ? null : request.reqContext);
            future = new ApiFuture(response, (request != null ? request.apiInfo : null));
        } else {
            Request httpRequest = new NetworkRequestBuilderImpl(protoBuilder).buildRequest();
            NetworkListenerAdapter networkListenerAdapter = new NetworkListenerAdapter(this);
            // The response type comes from the request's ApiInfo, and the adapter keeps a
            // reference to this proxy for handling the reply.
            networkListenerAdapter.setApiListener(new ApiListenerWrapper(listener, request.apiInfo.getResponseType(), outClass));
            Future<Response> nettyFuture = getNetwork().asyncRequest(httpRequest, networkListenerAdapter, null);
            future = new ApiFuture(nettyFuture, request.apiInfo);
        }
        return future;
    }

    public ApiProxy protocol(ProtocolEnum pe) {
        requestProp.setProtocol(pe);
        return this;
    }

    /**
     * 扩展一个业务级别的上下文对象，请求传入什么对象就会返回什么对象
     */
    public ApiProxy reqContext(Object reqCtx) {
        // Without a request the context is dropped.
        if (request != null) {
            request.reqContext = reqCtx;
        }
        return this;
    }

    public ApiProxy setDisplayMetrics(int displayWidth, int displayHeight) {
        requestProp.setDisplayWidth(displayWidth);
        requestProp.setDisplayHeight(displayHeight);
        return this;
    }

    public ApiProxy setLocation(String lat, String lng) {
        // Stored globally in ApiSDK, so it reaches beyond this one request.
        ApiSDK.setLocation(lat, lng);
        return this;
    }

    public ApiProxy setOutClass(Class<?> outputDOClass) {
        outClass = outputDOClass;
        return this;
    }


}
