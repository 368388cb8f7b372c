/*
 * Same pattern as the device id reader, with the XState key "imei". There is one shared instance
 * and nothing is cached between calls.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.xstate.XState;

/**
 * 手机IMEI码
 */
public class ImeiPReader implements ParamReader {

    private static final ImeiPReader instance = new ImeiPReader();

    public static ImeiPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.IMEI;
    }

    @Override
    public String getValue() {
        return XState.getInfo("imei");
    }
}
