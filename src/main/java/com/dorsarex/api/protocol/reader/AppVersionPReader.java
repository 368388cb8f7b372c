/*
 * The value is read live from SDKConfig on every getValue call. It is null until
 * ApiSDK.setAppVersion has run and then reflects the latest version set.
 */
package com.dorsarex.api.protocol.reader;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.api.global.SDKConfig;

/**
 * 应用版本号（ApiSDK.setAppVersion）
 */
public class AppVersionPReader implements ParamReader {

    private static final AppVersionPReader instance = new AppVersionPReader();

    public static AppVersionPReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.APP_VERSION;
    }

    @Override
    public String getValue() {
        return SDKConfig.getInstance().getAppVersion();
    }
}
