/*
 * Computes an HMAC-SHA1 request signature as uppercase hex over a canonical string. The string is
 * the api path, then every header and param as "&key=value" sorted by key, then an optional "&"
 * plus sys_code. sign receives the secret as an argument and never consults the environment
 * itself. getSecret and getAppId map an EnvModeEnum to credentials.
 */
package com.dorsarex.crypto.sign;

import com.dorsarex.api.constants.EnvModeEnum;
import com.dorsarex.crypto.util.HexUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * API接口签名工具
 */
public class ApiSigner {

    private static String version = "2.0";

    private static String testAppId = "TEST_APP_ID_PLACEHOLDER";
    private static String onlineAppId = "ONLINE_APP_ID_PLACEHOLDER";

    private static String testSecret = "TEST_SECRET_PLACEHOLDER";
    private static String onlineSecret = "ONLINE_SECRET_PLACEHOLDER";

    /**
     * 获取密钥
     * @param envMode 环境模式
     * @return 密钥
     */
    public static String getSecret(EnvModeEnum envMode) {

        // PREPARE shares the online secret. Every other mode, including null, gets the test
        // secret.
        if (envMode == EnvModeEnum.ONLINE) {
            return onlineSecret;
        } else if (envMode == EnvModeEnum.PREPARE) {
            return onlineSecret;
        } else {
            return testSecret;
        }
    }

    /**
     * API 签名
     * @param api
     * @param client_id
     * @param sys_code
     * @param headers
     * @param params
     * @param secret
     * @return
     */
    public static String sign(String api, String client_id, Map<String, String> headers, Map<String, String> params, String sys_code, String secret) {

        // TreeMap orders keys by String natural order, so uppercase letters sort before lowercase.
        // Params are added after headers and overwrite any header with the same key. For example,
        // api "/x", headers {b=2}, params {a=1, b=3} and sys_code "s" sign "/x&a=1&b=3&s".
        Map<String, String> sortedParams = new TreeMap<String, String>();
        if (headers != null && headers.size() > 0) {
            sortedParams.putAll(headers);
        }
        if (params != null && params.size() > 0) {
            sortedParams.putAll(params);
        }

        StringBuilder sb = new StringBuilder(128);
        sb.append(api);
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            // Keys and values are appended raw, without URL encoding, and a null value appears as
            // the text "null".
            sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }

        if (sys_code != null) {
            sb.append("&").append(sys_code);
        }

        Mac mac;
        try {
            mac = Mac.getInstance("HmacSHA1");
            // A null secret throws NullPointerException here, which is not wrapped.
            mac.init(new SecretKeySpec(secret.getBytes("utf-8"), "HmacSHA1"));
            byte[] signData = mac.doFinal(sb.toString().getBytes("utf-8"));
            // HMAC-SHA1 yields 20 bytes, which become 40 hex characters.
            final String sign = HexUtil.toHex(signData);

            return sign;
        } catch (UnsupportedEncodingException e) {
            // Checked exceptions are rethrown unchecked, so sign declares none.
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取APP编号
     * @param envMode
     * @return APP编号
     */
    public static String getAppId(EnvModeEnum envMode) {
        // Same mapping as getSecret: ONLINE and PREPARE share one id, and every other mode gets
        // the test id.
        if(envMode == EnvModeEnum.ONLINE){
            return onlineAppId;
        }else if(envMode == EnvModeEnum.PREPARE){
            return onlineAppId;
        }else{
            return testAppId;
        }
    }
}
