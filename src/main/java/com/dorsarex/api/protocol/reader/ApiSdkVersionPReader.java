/*
 * Returns constants only, so its value does not depend on ApiSDK initialization. The single shared
 * instance is created when the class loads.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;

/**
 * SDK版本号
 */
public class ApiSdkVersionPReader implements ParamReader {

    private static final ApiSdkVersionPReader instance = new ApiSdkVersionPReader();

    public static ApiSdkVersionPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.SDK_VERSION;
    }

    @Override
    public String getValue() {
        return ApiProtocolConstants.SDK_VERSION_VALUE;
    }
}
