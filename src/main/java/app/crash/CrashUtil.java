package app.crash;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Crash report helpers: reads a system property, writes bytes as hex. */
public class CrashUtil {
    /** The bytes as uppercase hex digits, two a byte; null for null bytes. */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }

    /** The property's value from getprop, or null when it is unset or cannot be read. */
    public static String getSystemProperty(Context context, String name) {
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"/system/bin/getprop", name});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String value = reader.readLine();
                return value == null || value.isEmpty() ? null : value;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
