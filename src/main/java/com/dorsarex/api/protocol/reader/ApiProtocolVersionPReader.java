/*
 * Stateless singleton reader that pairs the protocol-version key with a constant value, so every
 * request sends the same value whatever the SDK setup.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;

/**
 * 协议版本号
 */
public class ApiProtocolVersionPReader implements ParamReader {

    private static final ApiProtocolVersionPReader instance = new ApiProtocolVersionPReader();

    public static ApiProtocolVersionPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.API_PROTOCOL_VERSION;
    }

    @Override
    public String getValue() {
        return ApiProtocolConstants.API_PROTOCOL_VERSION_VALUE;
    }
}
