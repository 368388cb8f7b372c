/*
 * Returns the location longitude held in SDKConfig, read through one shared instance that keeps no
 * state of its own.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.api.global.SDKConfig;

/**
 * 定位经度（ApiSDK.setLocation）
 */
public class LocationLngPReader implements ParamReader {

    private static final LocationLngPReader instance = new LocationLngPReader();

    public static LocationLngPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.LOCATION_LNG;
    }

    @Override
    public String getValue() {
        // Read again on every call, so a value set later in SDKConfig is returned by the next
        // call.
        return SDKConfig.getInstance().getLng();
    }
}
