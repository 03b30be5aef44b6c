/*
 * Writes two upper-case hex digits for each byte with no separator; for example, {0x0A, (byte)
 * 0xFF} gives "0AFF".
 */
package com.selviro.lib.util;

public class ByteUtil {
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}
