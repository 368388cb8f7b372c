/*
 * Builds a network Request for one API call from the ApiRequest and ApiRequestProp that a
 * ProtocolParamBuilder supplies. buildRequest first builds the URL, and that step stores the URL
 * string in the buildURL field. It then builds the headers, including a signature whose inputs
 * depend on that stored string, so the URL must be built before the headers. Caller headers go in
 * first, skipping keys that ProtocolUtil reserves, and protocol parameters are layered on top. A
 * GET request then carries dataParams as query parameters, while any other method is sent as POST
 * with request.data encoded as the body.
 */
package com.dorsarex.api.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorsarex.api.constants.EnvModeEnum;
import com.dorsarex.api.constants.MethodEnum;
import com.dorsarex.api.entity.ApiRequest;
import com.dorsarex.api.entity.ApiRequestProp;
import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.api.global.SDKConfig;
import com.dorsarex.api.protocol.ProtocolUtil;
import com.dorsarex.api.protocol.builder.ProtocolParamBuilder;
import com.dorsarex.api.protocol.reader.ApiProtocolVersionPReader;
import com.dorsarex.api.protocol.reader.ParamReader;
import com.dorsarex.tracking.StringUtils;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.crypto.sign.ApiSigner;
import com.dorsarex.net.channel.IBodyHandler;
import com.dorsarex.net.channel.Request;
import com.dorsarex.net.entity.DefaultBodyHandlerImpl;
import com.dorsarex.net.entity.DefaultRequestImpl;
import com.dorsarex.net.util.NetConvert;
import com.dorsarex.xstate.XState;
import com.dorsarex.xstate.phoneinfo.PhoneInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 构建请求的类
 */
public class NetworkRequestBuilderImpl implements NetworkRequestBuilder {

    private static final String TAG = "ApiSDK.NetworkRequestBuilderImpl";

    /**
     * Both are copied from protocolBuilder in the constructor and stay null when the builder
     * passed in is null.
     */
    protected ApiRequest request = null;
    protected ApiRequestProp requestProp = null;
    private ProtocolParamBuilder protocolBuilder = null;
    /**
     * Holds the last non-blank URL string that buildURL() produced, and the signing code checks it
     * for rtTypeValue.
     */
    private String buildURL = null;
    /**
     * Sent as p-rtType in the query string and, when found in the stored URL, added to the signed
     * parameters.
     */
    private String rtTypeValue = "json_orig_result";

    public NetworkRequestBuilderImpl(ProtocolParamBuilder protocolBuilder) {
        this.protocolBuilder = protocolBuilder;
        if (this.protocolBuilder != null) {
            this.request = this.protocolBuilder.getApiRequest();
            this.requestProp = this.protocolBuilder.getApiRequestProp();
        }
    }

    /**
     * 是否是不被包含的头
     *
     * @param key key
     * @return 是否是不被包含的头
     */
    private boolean isExcludeHeader(String key) {
        // A null key counts as excluded, so it never reaches the header map.
        if (key == null) {
            return true;
        }
        // Keys registered in ProtocolUtil are reserved for protocol parameters, so a caller cannot
        // supply its own value for them.
        if (ProtocolUtil.containKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * 重置RAM和ROM值
     */
    private void resetROMRAMForUserAgent() {
        // Keeps the user agent only up to and including the last "dpi", so an earlier memory
        // suffix is replaced, not stacked; for example "...;480dpi;1024,2048)" becomes
        // "...;480dpi" before the new values go on.
        String ua = XState.getInfo("ua");
        if (ua.contains("dpi")) {
            int index = ua.lastIndexOf("dpi");
            ua = ua.substring(0, index + "dpi".length());
        }
        // Appends ";<available memory>,<second storage figure>" and a closing parenthesis, then
        // writes the result back into XState.
        StringBuilder sb = new StringBuilder(ua);
        //追加RAM和ROM值
        sb.append(";").append(String.valueOf(PhoneInfo.getAvailableMemory(SDKConfig.getInstance().getGlobalContext()))).append(",").append(String.valueOf(PhoneInfo.getStorageInfo()[1]));
        sb.append(")");
        XState.setInfo("ua", sb.toString());
    }

    /**
     * 设置业务参数头信息
     *
     * @param headers headers
     */
    private void setBizHeaders(Map<String, String> headers) {
        // Without requestProp no business headers are copied.
        if (this.requestProp != null) {
            Map<String, String> oldheaders = this.requestProp.getHeaders();
            if (oldheaders != null && !oldheaders.isEmpty()) {
                for (Map.Entry<String, String> entry : oldheaders.entrySet()) {
                    if (isExcludeHeader(entry.getKey())) {
                        continue;
                    }
                    String value = entry.getValue();
                    // Entries with null values are skipped.
                    if (value != null) {
                        headers.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * 设置协议参数头信息
     *
     * @param headers headers
     */
    private Map<String, String> setProtocolParamHeaders(Map<String, String> headers) {
        // Each protocol parameter whose value is not null becomes a header under the reader's key.
        List<ParamReader> protoHeaders = this.protocolBuilder.buildProtocolParams();
        // All the extra headers below, including the signature, are added only when the builder
        // returns at least one protocol parameter.
        if (protoHeaders != null && !protoHeaders.isEmpty()) {
            for (ParamReader header : protoHeaders) {
                Logger.debug(TAG, header.getKey() + "=" + header.getValue());
                if (header.getValue() != null) {
                    headers.put(header.getKey(), header.getValue());
                }
            }
            // Display size is sent only when both width and height are positive.
            if (requestProp.getDisplayWidth() > 0 && requestProp.getDisplayHeight() > 0) {
                headers.put("p-dw", String.valueOf(requestProp.getDisplayWidth()));
                headers.put("p-dh", String.valueOf(requestProp.getDisplayHeight()));
            }
            headers.put("p-apiv", request.apiInfo.getApiVersion());
            // Every environment other than ONLINE marks the request with p-debug.
            if (!EnvModeEnum.ONLINE.equals(SDKConfig.getInstance().getGlobalEnvMode())) {
                headers.put("p-debug", "true");
            }
            // The timestamp goes into headers before signing, so the signature covers it.
            headers.put("p-t", "" + System.currentTimeMillis());
            // x-sign is put in only after the signature is computed, so the signature itself is
            // not among the signed headers.
            if (request.apiInfo.getNeedSign()) {
                headers.put("p-appkey", ApiSigner.getAppId(SDKConfig.getInstance().getGlobalEnvMode()));
                String sign = null;
                // A GET request signs its query map (dataParams), while other methods pass null
                // params and sign the body string request.data instead.
                if (MethodEnum.GET.equals(request.apiInfo.getRequestMethod())) {
                    if (!TextUtils.isEmpty(buildURL) && buildURL.contains(rtTypeValue)) {
                        // The parameters are copied into a new map so that adding p-rtType leaves
                        // request.dataParams unchanged.
                        Map<String, String> rtTypeMap = new HashMap<String, String>();
                        if (request.dataParams != null && request.dataParams.size() > 0) {
                            rtTypeMap.putAll(request.dataParams);
                        }
                        rtTypeMap.put("p-rtType", rtTypeValue);
                        sign = ApiSigner.sign(request.apiInfo.getApiName(), request.apiInfo.getApiVersion(), headers,
                                rtTypeMap, null, ApiSigner.getSecret(SDKConfig.getInstance().getGlobalEnvMode()));
                    } else {
                        sign = ApiSigner.sign(request.apiInfo.getApiName(), request.apiInfo.getApiVersion(), headers,
                                request.dataParams, null, ApiSigner.getSecret(SDKConfig.getInstance().getGlobalEnvMode()));
                    }
                } else {
                    // For a body request, p-rtType is signed as the only parameter, alongside
                    // request.data.
                    if (!TextUtils.isEmpty(buildURL) && buildURL.contains(rtTypeValue)) {
                        Map<String, String> rtTypeMap = new HashMap<String, String>();
                        rtTypeMap.put("p-rtType", rtTypeValue);
                        sign = ApiSigner.sign(request.apiInfo.getApiName(), request.apiInfo.getApiVersion(), headers,
                                rtTypeMap, request.data, ApiSigner.getSecret(SDKConfig.getInstance().getGlobalEnvMode()));
                    } else {
                        sign = ApiSigner.sign(request.apiInfo.getApiName(), request.apiInfo.getApiVersion(), headers,
                                null, request.data, ApiSigner.getSecret(SDKConfig.getInstance().getGlobalEnvMode()));
                    }
                }
                headers.put("x-sign", sign);
                Logger.debug(TAG, "=============buildRequestHeaders" + " " + " sign = " + sign + "\n"
                        + " headers = " + JSON.toJSONString(headers) + "\n" + " request.data = " + request.data + "\n");
                if (request.dataParams != null) {
                    Logger.debug(TAG, "=============buildRequestHeaders" + " " + " request.dataParams = "
                            + request.dataParams + "\n");
                }
            }
        }
        // The same map that was passed in comes back, now filled in place.
        return headers;
    }

    protected IBodyHandler buildBodyHandler() {
        // The body is request.data converted to bytes in the request charset.
        byte[] data = NetConvert.getParamByteDataByString(request.data, requestProp.getReqCharset());
        IBodyHandler bodyHandler = new DefaultBodyHandlerImpl(data);
        return bodyHandler;
    }

    /**
     * 构建请求URL的参数部分
     *
     * @param url url
     */
    protected void buildReqParamsInUrl(StringBuilder url) {
        // A "&" separator is added only when the URL does not already end with "?".
        if (url.charAt(url.length() - 1) != "?".charAt(0)) {
            url.append("&");
        }
        // _method is sent in the query only for APIs that are not signed.
        if (!request.apiInfo.getNeedSign()) {
            url.append("_method").append("=")
                    .append(request.apiInfo.getRequestMethod().getMethod());
        }
        // The protocol version key and value come from the same reader singleton that ProtocolUtil
        // registers.
        url.append("&")
                .append(ApiProtocolVersionPReader.getInstance().getKey()).append("=")
                .append(ApiProtocolVersionPReader.getInstance().getValue());
        url.append("&").append("p-apiv").append("=")
                .append(request.apiInfo.getApiVersion());
        url.append("&").append("p-rtType").append("=").append(rtTypeValue);
        // As in the headers, any environment other than ONLINE adds p-debug=true.
        if (!EnvModeEnum.ONLINE.equals(SDKConfig.getInstance().getGlobalEnvMode())) {
            url.append("&").append("p-debug").append("=").append("true");
        }
    }

    @Override
    public Request buildRequest() {
        Request request = null;
        // buildURL() runs first because it records the URL string that signing checks, and it
        // returns null for a blank or malformed URL, in which case this method returns null.
        URL buildURL = this.buildURL();
        if (buildURL != null) {
            request = new DefaultRequestImpl(buildURL);
            request.setReqContext(this.request.reqContext);
            request.setCharset(this.requestProp.getReqCharset());
            request.setFollowRedirects(requestProp.isAutoRedirect());
            request.setRetryTime(requestProp.getRetryTime());
            Map<String, String> headers = this.buildRequestHeaders();
            request.setHeaders(headers);
            // Only GET is kept as is; every other method is sent as POST with a body handler.
            if (MethodEnum.GET.equals(this.request.apiInfo.getRequestMethod())) {
                request.setMethod(MethodEnum.GET.getMethod());
                Map<String, String> params = this.buildRequestParams();
                request.setParams(params);
            } else {
                request.setMethod(MethodEnum.POST.getMethod());
                IBodyHandler bodyHandler = this.buildBodyHandler();
                request.setBodyHandler(bodyHandler);
            }
        }
        return request;
    }

    protected Map<String, String> buildRequestHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // Business headers go in first and protocol headers after them, so the later puts of
        // content-type and charset override any caller value with the same key.
        this.setBizHeaders(headers);
        this.setProtocolParamHeaders(headers);
        if (MethodEnum.GET.equals(this.request.apiInfo.getRequestMethod())) {
            headers.put("content-type", "text/html");
        } else {
            headers.put("content-type", "text/html");
        }
        headers.put("charset", this.requestProp.getReqCharset());
        // The user agent in XState is refreshed after this request's headers are already built.
        resetROMRAMForUserAgent();
        return headers;
    }

    protected Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (this.request != null && this.request.dataParams != null) {
            // Returns the request's own dataParams map without copying it, so changes made through
            // the Request reach it.
            params = this.request.dataParams;
        }
        return params;
    }

    protected URL buildURL() {
        URL buildURL = null;
        String url = this.buildUrlString();
        // A blank string yields null without touching the buildURL field, so that field keeps any
        // earlier value.
        if (!StringUtils.isBlank(url)) {
            try {
                // The string is stored before parsing, so even a malformed URL is recorded.
                this.buildURL = url;
                buildURL = new URL(url);
            } catch (MalformedURLException e) {
                buildURL = null;
                Logger.error(TAG, "buildURL error.", e);
            } catch (Exception e) {
                buildURL = null;
                Logger.error(TAG, "buildURL error.", e);
            }
        }
        return buildURL;
    }

    /**
     * 构建请求URL
     *
     * @return URL地址
     */
    protected String buildUrlString() {
        // An empty string is returned when there is no request or the resolved API name is blank.
        String url = null;
        if (this.request == null) {
            url = "";
        } else {
            String apiName = this.getApiName();
            if (StringUtils.isBlank(apiName)) {
                url = "";
            } else {
                StringBuilder urlFmt = new StringBuilder();
                // The scheme comes from requestProp, and the base URL depends on whether the API
                // is signed and on the global environment mode.
                urlFmt.append(this.requestProp.getProtocol().getProtocol());
                if (request.apiInfo.getNeedSign()) {
                    urlFmt.append(ApiSDK.getDefaultBaseUrlForNew(SDKConfig.getInstance().getGlobalEnvMode()));
                } else {
                    urlFmt.append(ApiSDK.getDefaultBaseUrl(SDKConfig.getInstance().getGlobalEnvMode()));
                }
                // These checks give exactly one slash on each side of the name; for example
                // "user/info" becomes base + "/user/info/?".
                if (!apiName.startsWith("/")) {
                    urlFmt.append("/");
                }
                urlFmt.append(apiName);
                if (!apiName.endsWith("/")) {
                    urlFmt.append("/");
                }
                urlFmt.append("?");
                this.buildReqParamsInUrl(urlFmt);
                url = urlFmt.toString();
            }
        }
        return url;
    }

    /**
     * 获得ApiName
     *
     * @return apiName
     */
    protected String getApiName() {
        // Fills each "${}" placeholder in order, so "/item/${}/tag/${}" with ["12","7"] becomes
        // "/item/12/tag/7"; extra values are ignored and placeholders without a value stay as they
        // are.
        String apiName = this.request.apiInfo.getApiName();
        String[] replaceVallues = this.request.apiInfo.getReplaceValues();
        if (replaceVallues != null && replaceVallues.length != 0 && !StringUtils.isBlank(apiName)) {
            for (int i = 0; i < replaceVallues.length; i++) {
                // replaceFirst reads "$" and "\" in a replacement value as group references and
                // escapes.
                apiName = apiName.replaceFirst("\\$\\{\\}", replaceVallues[i]);
            }
        }
        return apiName;
    }

}
