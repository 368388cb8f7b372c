/*
 * Reports the kind of active connection from the global context: "wifi" for Wi-Fi, "2g" for the
 * listed older mobile subtypes, "4g" for LTE and "3g" for any other mobile subtype. It returns
 * null when there is no context, no connectivity service or no connected network, and also when
 * any exception is thrown. Per ParamReader, a null value means the header is not sent.
 */
package com.dorsarex.api.protocol.reader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.dorsarex.api.constants.ApiProtocolConstants;
import com.dorsarex.api.global.SDKConfig;

/**
 * 用户上网方式：wifi、2g、3g、4g；无网络或无法读取时不发送
 */
public class NetTypePReader implements ParamReader {

    private static final NetTypePReader instance = new NetTypePReader();

    public static NetTypePReader getInstance() {
        return instance;
    }

    @Override
    public String getKey() {
        return ApiProtocolConstants.NET_TYPE;
    }

    @Override
    public String getValue() {
        Context context = SDKConfig.getInstance().getGlobalContext();
        // Without a context no system service can be looked up.
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return null;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            // Only mobile and other non-Wi-Fi connections reach this switch, and any subtype not
            // listed below, including an unrecognised one, is reported as "3g".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                default:
                    return "3g";
            }
        } catch (Exception e) {
            return null;
        }
    }
}
