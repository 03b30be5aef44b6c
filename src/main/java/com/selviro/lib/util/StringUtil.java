/*
 * isMatch() needs the whole string to match, not just a part of it: "ab1" against "\\d" is false,
 * and a null string is always false.
 */
package com.selviro.lib.util;

import java.util.regex.Pattern;

public class StringUtil {
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isMatch(String str, String regex) {
        return str != null && Pattern.matches(regex, str);
    }
}
