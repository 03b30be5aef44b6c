package app.crash;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Crash report helpers: reads a system property, writes bytes as hex. */
public class CrashUtil {
    /** A packet's data: name to bytes (version 3, null selects version 2), or name to type signature to bytes. */
    public HashMap<String, byte[]> dataV3;
    public HashMap<String, HashMap<String, byte[]>> dataV2 = new HashMap<>();
    public HashMap<String, Object> detailCache = new HashMap<>();
    public String encoding = "UTF-8";

    /** Adds obj's type name, outer first, then those of a container's first element (key, value). */
    public static void collectTypeNames(Object obj, ArrayList<String> names) {
        if (obj instanceof List) {
            names.add("java.util.List");
            if (!((List<?>) obj).isEmpty()) {
                collectTypeNames(((List<?>) obj).get(0), names);
            }
        } else if (obj instanceof Map) {
            names.add("java.util.Map");
            if (!((Map<?, ?>) obj).isEmpty()) {
                Map.Entry<?, ?> entry = ((Map<?, ?>) obj).entrySet().iterator().next();
                collectTypeNames(entry.getKey(), names);
                collectTypeNames(entry.getValue(), names);
            }
        } else if (obj != null && obj.getClass().isArray()) {
            names.add("Array");
            if (Array.getLength(obj) > 0) {
                collectTypeNames(Array.get(obj, 0), names);
            }
        } else if (obj != null) {
            names.add(obj.getClass().getName());
        }
    }

    /** The current thread's name and id, as "name(id)". */
    public static String getStackThreadName() {
        Thread thread = Thread.currentThread();
        return thread.getName() + "(" + thread.getId() + ")";
    }

    /** The device's Android id, or null when it cannot be read. */
    public static String getDeviceId(Context context) {
        try {
            return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The SHA-1 of the bytes as hex, or null when no digest is available. */
    public static String hashBytes(byte[] bytes) {
        try {
            return toHexString(java.security.MessageDigest.getInstance("SHA-1").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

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
