package app.device;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

/** The app's package name, its permissions, and a process's name by its pid. */
public final class AppUtil {
    /** The activity manager, for callers that hold no Context; null until one sets it. */
    public static android.app.ActivityManager activityManager;

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The name in /proc/<pid>/cmdline, or null when it cannot be read. */
    public static String getProcessName(int pid) {
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buffer = new byte[512];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return length <= 0 ? null : new String(buffer, 0, end);
        } catch (IOException e) {
            return null;
        }
    }
}
