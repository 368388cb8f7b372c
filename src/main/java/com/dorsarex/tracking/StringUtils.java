package com.dorsarex.tracking;

import android.text.TextUtils;

public class StringUtils {

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}
	
	/**
	 * 比较两个字符串是否一样。
	 * 当空值、null 还是 null时，也是相同的
	 */
	public static boolean isSameText(final String str1, final String str2) {
		// null and "" count as equal, but " " is not equal to "".
		return TextUtils.equals(str1, str2) || TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2);
	}
	
	
    /**
     * <p>Checks if a String is whitespace, empty ("") or null.</p>
     *
     * <pre>
     * StringUtils.isBlank(null)      = true
     * StringUtils.isBlank("")        = true
     * StringUtils.isBlank(" ")       = true
     * StringUtils.isBlank("bob")     = false
     * StringUtils.isBlank("  bob  ") = false
     * </pre>
     *
     * @param str  the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(String str) {
        // Uses Character.isWhitespace, so a string of only non-breaking spaces (U+00A0) is not
        // blank.
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }
}
