/*
 * Keeps a static registry of reserved protocol parameter keys, each mapped to its reader
 * singleton, filled once when the class loads. containKey reports whether a header key is one of
 * these reserved keys; the request builder uses it to drop caller headers that would clash with
 * protocol parameters.
 */
package com.dorsarex.api.protocol;

import com.dorsarex.api.protocol.reader.ApiProtocolVersionPReader;
import com.dorsarex.api.protocol.reader.ApiSdkVersionPReader;
import com.dorsarex.api.protocol.reader.AppChannelPReader;
import com.dorsarex.api.protocol.reader.AppVersionPReader;
import com.dorsarex.api.protocol.reader.DeviceIdPReader;
import com.dorsarex.api.protocol.reader.ImeiPReader;
import com.dorsarex.api.protocol.reader.ImsiPReader;
import com.dorsarex.api.protocol.reader.LocationLatPReader;
import com.dorsarex.api.protocol.reader.LocationLngPReader;
import com.dorsarex.api.protocol.reader.NetTypePReader;
import com.dorsarex.api.protocol.reader.ParamReader;

import java.util.HashMap;

/**
 * 协议工具类
 */
public class ProtocolUtil {

    private static final String TAG = "ApiSDK.ProtocolUtil";

    /**
     * Some values are null, so membership has to be checked with containsKey, not get.
     */
    private static HashMap<String, ParamReader> paramReaders = new HashMap<String, ParamReader>();

    static {
        paramReaders.put(ApiProtocolVersionPReader.getInstance().getKey(),
                ApiProtocolVersionPReader.getInstance());
        paramReaders.put(ApiSdkVersionPReader.getInstance().getKey(),
                ApiSdkVersionPReader.getInstance());
        paramReaders.put(AppVersionPReader.getInstance().getKey(),
                AppVersionPReader.getInstance());
        paramReaders.put(AppChannelPReader.getInstance().getKey(),
                AppChannelPReader.getInstance());
        // p-apiv has no reader; it is registered only so that it counts as reserved, and the
        // request builder fills its value from the API version.
        paramReaders.put("p-apiv", null);
        paramReaders.put(DeviceIdPReader.getInstance().getKey(),
                DeviceIdPReader.getInstance());
        paramReaders.put(ImeiPReader.getInstance().getKey(),
                ImeiPReader.getInstance());
        paramReaders.put(ImsiPReader.getInstance().getKey(),
                ImsiPReader.getInstance());
        paramReaders.put(LocationLngPReader.getInstance().getKey(),
                LocationLngPReader.getInstance());
        paramReaders.put(LocationLatPReader.getInstance().getKey(),
                LocationLatPReader.getInstance());
        paramReaders.put(NetTypePReader.getInstance().getKey(),
                NetTypePReader.getInstance());
    }

    /**
     * 是否存在key
     *
     * @param key key
     * @return key是否存在
     */
    public static boolean containKey(String key) {
        // The match is exact and case-sensitive, and null gives false because no null key is ever
        // stored.
        return paramReaders.containsKey(key);
    }
}
