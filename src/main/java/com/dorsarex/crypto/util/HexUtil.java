/*
 * Converts byte arrays to uppercase hexadecimal text, optionally separated by spaces. The two
 * shorter overloads forward to the one taking an explicit length, and null input yields null at
 * every level.
 */
package com.dorsarex.crypto.util;

import java.util.Locale;

public class HexUtil {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    private static final Locale LOCALE = Locale.CHINESE;

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            return toHex(bytes, false);
        }
    }

    public static String toHex(byte[] bytes, boolean addSpacesBetweenBytes) {
        if (bytes == null) {
            return null;
        } else {
            return toHex(bytes, bytes.length, addSpacesBetweenBytes);
        }
    }

    /**
     * length must not exceed bytes.length, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static String toHex(byte[] bytes, int length, boolean addSpacesBetweenBytes) {
        if (bytes == null)
            return null;
        else {
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // Masking with 0xFF stops sign extension. For example, byte -85 becomes 171; 171
                // >>> 4 is 10, giving 'A', and the low nibble 11 gives 'B'.
                hex.append(HEX_DIGITS[(bytes[i] & 0xFF) >>> 4]);
                hex.append(HEX_DIGITS[bytes[i] & 0x0F]);
                if (addSpacesBetweenBytes && i < length - 1)
                    hex.append(' ');
            }
            return hex.toString().trim().toUpperCase(LOCALE);
        }
    }
}
