/*
 * Encodes a string to bytes; a null charset is treated as UTF-8.
 */
package com.dorsarex.net.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 网络数据转换
 */
public class NetConvert {

    /**
     * Null data gives an empty array; an unknown charset falls back to UTF-8.
     */
    public static byte[] getParamByteDataByString(String data, String charset) {
        if (data == null) {
            return new byte[0];
        }
        try {
            return data.getBytes(charset == null ? "UTF-8" : charset);
        } catch (UnsupportedEncodingException e) {
            // Reached when the named charset is unsupported; the string is encoded as UTF-8
            // instead of the call failing.
            return data.getBytes(Charset.forName("UTF-8"));
        }
    }
}
