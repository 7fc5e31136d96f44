/*
 * String checks that tolerate null; null and "" both count as empty.
 */
package com.zj.zjsdkplug.internal.util;

public class StringUtils {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
