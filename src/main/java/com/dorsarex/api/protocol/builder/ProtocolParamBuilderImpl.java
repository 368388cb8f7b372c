/*
 * Holds one request and its properties, checks that both exist and name an API, and lists the
 * readers whose keys and values become protocol headers. The readers are shared singletons that
 * read SDKConfig, XState or constants at the moment getValue is called, so the list itself carries
 * no values. Example: buildProtocolParams always returns the same ten readers in a fixed order.
 */
package com.dorsarex.api.protocol.builder;

import com.dorsarex.api.constants.ErrorConstant;
import com.dorsarex.api.entity.ApiRequest;
import com.dorsarex.api.entity.ApiRequestProp;
import com.dorsarex.api.protocol.ValidateResult;
import com.dorsarex.api.protocol.reader.ApiProtocolVersionPReader;
import com.dorsarex.api.protocol.reader.ApiSdkVersionPReader;
import com.dorsarex.api.protocol.reader.AppChannelPReader;
import com.dorsarex.api.protocol.reader.AppVersionPReader;
import com.dorsarex.api.protocol.reader.DeviceIdPReader;
import com.dorsarex.api.protocol.reader.ImeiPReader;
import com.dorsarex.api.protocol.reader.ImsiPReader;
import com.dorsarex.api.protocol.reader.LocationLatPReader;
import com.dorsarex.api.protocol.reader.LocationLngPReader;
import com.dorsarex.api.protocol.reader.NetTypePReader;
import com.dorsarex.api.protocol.reader.ParamReader;
import com.dorsarex.tracking.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议参数构建的实现
 */
public class ProtocolParamBuilderImpl implements ProtocolParamBuilder {

    private ApiRequest request;

    private ApiRequestProp requestProp;

    public ProtocolParamBuilderImpl(ApiRequest request, ApiRequestProp requestProp) {
        this.request = request;
        this.requestProp = requestProp;
    }

    @Override
    public ApiRequest getApiRequest() {
        return request;
    }

    @Override
    public ApiRequestProp getApiRequestProp() {
        return requestProp;
    }

    /**
     * A request needs an ApiInfo with a name and a version; nothing else is checked here.
     */
    @Override
    public ValidateResult validate() {
        // A null request, ApiInfo or property object gives PARAM_INVALID before any field is read,
        // so the blank checks below never meet a null ApiInfo.
        if (request == null || request.apiInfo == null || requestProp == null) {
            return new ValidateResult(ErrorConstant.PARAM_INVALID, "请求参数错误");
        }
        // The name and the version are both required. Either one blank gives the same
        // PARAM_INVALID as a missing object, so the code alone does not tell the two cases apart.
        if (StringUtils.isBlank(request.apiInfo.getApiName()) || StringUtils.isBlank(request.apiInfo.getApiVersion())) {
            return new ValidateResult(ErrorConstant.PARAM_INVALID, "请求参数错误");
        }
        return new ValidateResult(ErrorConstant.SUCCESS, null);
    }

    /**
     * p-pv must be among them: the server recomputes x-sign over every p-* header.
     */
    @Override
    public List<ParamReader> buildProtocolParams() {
        // A new list is built on each call, so a caller may add or remove readers without
        // affecting later requests. Readers appear in the order they are added here.
        List<ParamReader> readers = new ArrayList<ParamReader>();
        readers.add(ApiProtocolVersionPReader.getInstance());
        readers.add(ApiSdkVersionPReader.getInstance());
        readers.add(AppVersionPReader.getInstance());
        readers.add(AppChannelPReader.getInstance());
        readers.add(DeviceIdPReader.getInstance());
        readers.add(ImeiPReader.getInstance());
        readers.add(ImsiPReader.getInstance());
        readers.add(LocationLatPReader.getInstance());
        readers.add(LocationLngPReader.getInstance());
        readers.add(NetTypePReader.getInstance());
        return readers;
    }
}
