/*
 * Links the network layer to API listeners. onFinished converts the Response and passes it to
 * ApiCallbackHelper together with the wrapper from setApiListener and the proxy request's
 * reqContext. If setApiListener was never called, null is passed as the wrapper. toApiResponse is
 * static and takes codes from the headers first, then from a JSON error body, then from the HTTP
 * status.
 */
package com.dorsarex.api.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsarex.api.ApiProxy;
import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.api.constants.ErrorConstant;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.listener.ApiListenerWrapper;
import com.dorsarex.api.util.ApiCallbackHelper;
import com.dorsarex.net.channel.NetworkListener;
import com.dorsarex.net.channel.Response;

import java.net.URLDecoder;
import java.nio.charset.Charset;

/**
 * 把网络应答转换为接口结果，交给ApiCallbackHelper回调
 */
public class NetworkListenerAdapter implements NetworkListener {

    private ApiProxy proxy;

    private ApiListenerWrapper apiListener;

    public NetworkListenerAdapter(ApiProxy proxy) {
        this.proxy = proxy;
    }

    public void setApiListener(ApiListenerWrapper apiListener) {
        this.apiListener = apiListener;
    }

    @Override
    public void onFinished(Response response) {
        ApiCallbackHelper.callBack(apiListener, toApiResponse(response), proxy.request.reqContext);
    }

    /**
     * rtCode is the p-rtcode header, else (on a failure status) the body's rtCode, else 200 for a
     * 2xx status and the status itself otherwise; rtMsg likewise from p-rtmsg (URL-encoded UTF-8)
     * or the body's rtMsg. No answer at all gives NETWORK_ERROR with HTTP code 0.
     */
    public static ApiResponse toApiResponse(Response response) {
        // A transport error, a missing response, or a status of zero or below all count as no
        // answer.
        if (response == null || response.error != null || response.statusCode <= 0) {
            return new ApiResponse(ErrorConstant.NETWORK_ERROR, "网络连接失败，请检查网络后重试");
        }
        int status = response.statusCode;
        boolean ok = status >= 200 && status < 300;
        Integer rtCode = null;
        String rtMsg = null;
        String codeHeader = response.getHeader(ApiProtocolConstants.RETURN_CODE);
        if (codeHeader != null) {
            try {
                // A header that is not a number is ignored as if it were absent, so the body or
                // the status decides instead.
                rtCode = Integer.valueOf(codeHeader.trim());
            } catch (NumberFormatException e) {
                rtCode = null;
            }
        }
        String msgHeader = response.getHeader(ApiProtocolConstants.RETURN_MESSAGE);
        if (msgHeader != null) {
            try {
                // If decoding fails, the raw header text is kept as the message.
                rtMsg = URLDecoder.decode(msgHeader, "UTF-8");
            } catch (Exception e) {
                rtMsg = msgHeader;
            }
        }
        // The body is read only on a non-2xx status and only while a header value is still
        // missing. A 2xx body is the payload and is never a source of codes.
        if (!ok && (rtCode == null || rtMsg == null) && response.body != null && response.body.length > 0) {
            try {
                Object body = JSON.parse(new String(response.body, Charset.forName("UTF-8")));
                if (body instanceof JSONObject) {
                    if (rtCode == null) {
                        rtCode = ((JSONObject) body).getInteger("rtCode");
                    }
                    if (rtMsg == null) {
                        rtMsg = ((JSONObject) body).getString("rtMsg");
                    }
                }
            } catch (Exception e) {
                // not the error shape: keep the status
            }
        }
        // Example: status 500 with a body rtCode of 200 becomes rtCode 500, so a failure status
        // can never report success. Status 204 with no header gives 200.
        if (rtCode == null || (!ok && ErrorConstant.isSuccess(rtCode))) {
            rtCode = ok ? ErrorConstant.SUCCESS : status;
        }
        if (rtMsg == null && !ErrorConstant.isSuccess(rtCode)) {
            // Messages are filled in only for failures: 5xx gets the busy text, and any other
            // failure gets the generic one.
            rtMsg = status >= 500 ? "服务器繁忙，请稍后重试" : "请求失败，请稍后重试";
        }
        ApiResponse apiResponse = new ApiResponse(rtCode, rtMsg);
        apiResponse.setHttpCode(status);
        apiResponse.setBytedata(response.body);
        return apiResponse;
    }
}
