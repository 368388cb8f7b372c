/*
 * Exposes the request and its properties alongside the checks. validate reports a code and message
 * through ValidateResult, and each ParamReader yields one key and value pair.
 */
package com.dorsarex.api.protocol.builder;

import com.dorsarex.api.entity.ApiRequest;
import com.dorsarex.api.entity.ApiRequestProp;
import com.dorsarex.api.protocol.ValidateResult;
import com.dorsarex.api.protocol.reader.ParamReader;

import java.util.List;

/**
 * 协议参数构建：校验请求，并给出要作为p-*头发送的读取器
 */
public interface ProtocolParamBuilder {

    ApiRequest getApiRequest();

    ApiRequestProp getApiRequestProp();

    ValidateResult validate();

    List<ParamReader> buildProtocolParams();
}
