/*
 * The latitude comes from SDKConfig as the string given to ApiSDK.setLocation, unparsed. Until
 * that call it is null.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.api.global.SDKConfig;

/**
 * 定位纬度（ApiSDK.setLocation）
 */
public class LocationLatPReader implements ParamReader {

    private static final LocationLatPReader instance = new LocationLatPReader();

    public static LocationLatPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.LOCATION_LAT;
    }

    @Override
    public String getValue() {
        return SDKConfig.getInstance().getLat();
    }
}
