/*
 * Names of the protocol parameters exchanged in API calls, each with a note on its meaning, plus
 * the fixed values this SDK sends for its own version and the protocol version. Most names carry a
 * p- prefix, while the signing and info keys use x-. Keep these strings unchanged, because the
 * other side matches them by exact name.
 */
package com.dorsarex.api.constants;

public class ApiProtocolConstants {

    public static final String SDK_VERSION = "p-sdkv";//SDK版本号
    public static final String SDK_VERSION_VALUE = "1.0.0";//SDK版本号值

    public static final String APP_KEY = "p-appkey";//应用Key
    public static final String APP_VERSION = "p-appv";//应用版本号
    public static final String APP_CHANNEL = "p-channel";//应用市场渠道号

    public static final String DEVICE_ID = "p-devid";//设备id
    public static final String IMEI = "p-e";//手机IMEI码
    public static final String IMSI = "p-s";//手机IMSI码
    public static final String USER_ID = "p-uid";//用户id
    public static final String NET_TYPE = "p-ntype";//用户上网方式
    public static final String NET_QUALITY = "p-nq";//数据上网质量

    public static final String DISPLAY_WIDTH = "p-dw";//设备显示宽度
    public static final String DISPLAY_HEIGHT = "p-dh";//设备显示高度

    public static final String LOCATION_LAT = "p-lat";//定位纬度
    public static final String LOCATION_LNG = "p-lng";//定位经度

    public static final String SESSION_ID = "p-sid";//会话ID

    public static final String API_VERSION = "p-apiv";//接口版本号
    public static final String API_PROTOCOL_VERSION = "p-pv";//协议版本号
    public static final String API_PROTOCOL_VERSION_VALUE = "1.0";//协议版本号

    public static final String RESPONSE_TYPE = "p-rtType";//响应数据类型

    public static final String RETURN_DEBUG_MESSAGE = "p-debugmsg";//服务端调试信息
    public static final String REQUEST_IS_DEBUG = "p-debug";//客户是否调试
    /**
     * Unlike its neighbours this name has neither a p- nor an x- prefix.
     */
    public final static String REQUEST_METHOD = "_method";//方法名

    public static final String SYSTEM_TIME = "p-systime";//服务器系统时间
    public static final String CONTENT_MD5 = "p-content-md5";//数据签名
    public static final String TIMESTAMP = "p-t";//时间戳
    public static final String SIGN = "x-sign";//签名
    public static final String X_COMMAND = "p-X-Command";//传递的参数
    public static final String RETURN_CODE = "p-rtcode";//返回的状态码
    public static final String RETURN_MESSAGE = "p-rtmsg";//返回信息
    public static final String X_INFO = "x-info";//信息
    public static final String BIN_LENGTH = "p-bin-length";//binary_头的长度，或者二进制附件的长度
    /**
     * This name has no prefix and starts with a capital letter.
     */
    public static final String MRES_LENGTH = "Mres-length";//传递资源文件的长度
}
