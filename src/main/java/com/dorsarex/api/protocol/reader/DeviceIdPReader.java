/*
 * The key is a constant. The value is the XState entry named "deviceId", looked up on each call
 * rather than cached here.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.xstate.XState;

/**
 * 设备id
 */
public class DeviceIdPReader implements ParamReader {

    private static final DeviceIdPReader instance = new DeviceIdPReader();

    public static DeviceIdPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.DEVICE_ID;
    }

    @Override
    public String getValue() {
        return XState.getInfo("deviceId");
    }
}
