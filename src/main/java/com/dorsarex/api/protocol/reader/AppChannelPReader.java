/*
 * Reads the channel from SDKConfig on every call, so a channel set later applies to later
 * requests. Before ApiSDK.setAppChannel runs, it returns null.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.api.global.SDKConfig;

/**
 * 应用市场渠道号（ApiSDK.setAppChannel）
 */
public class AppChannelPReader implements ParamReader {

    private static final AppChannelPReader instance = new AppChannelPReader();

    public static AppChannelPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.APP_CHANNEL;
    }

    @Override
    public String getValue() {
        return SDKConfig.getInstance().getAppChannel();
    }
}
