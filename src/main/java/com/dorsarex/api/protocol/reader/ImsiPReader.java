/*
 * Same pattern as the device id reader, with the XState key "imsi". The shared instance holds no
 * state, so each request reads the current entry.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.xstate.XState;

/**
 * 手机IMSI码
 */
public class ImsiPReader implements ParamReader {

    private static final ImsiPReader instance = new ImsiPReader();

    public static ImsiPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.IMSI;
    }

    @Override
    public String getValue() {
        return XState.getInfo("imsi");
    }
}
