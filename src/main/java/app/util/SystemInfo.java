package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Facts about the device and its system for the crash reports, and a null-safe equals. */
public final class SystemInfo {
    /** Cached ro.secure and ro.debuggable values of the device-info collector. */
    public static String roSecure, roDebuggable;

    /** Equal, or both null. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The active network's type ("wifi", or the mobile APN such as "cmwap"), or null when offline. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String apn = info.getExtraInfo();
        return apn == null ? "unknown" : apn.toLowerCase(java.util.Locale.US);
    }

    /** Total RAM in bytes, from /proc/meminfo; -1 when it cannot be read. */
    public static long getTotalRam() {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/proc/meminfo"))) {
            String line = reader.readLine();
            return line == null ? -1L : Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
        } catch (Exception e) {
            return -1L;
        }
    }

    /** The device's main CPU ABI, or null when none is reported. */
    public static String getCpuAbi() {
        return android.os.Build.SUPPORTED_ABIS.length == 0 ? null : android.os.Build.SUPPORTED_ABIS[0];
    }

    /** Whether the device is rooted: an su binary in one of the usual places. */
    public static Boolean isRooted(Context context) {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new java.io.File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The ROM's label: its build display id. */
    public static String getRomName(Context context) {
        return android.os.Build.DISPLAY;
    }

    /** Free RAM in bytes, from /proc/meminfo's MemFree line; -1 when it cannot be read. */
    public static long getFreeRam() {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/proc/meminfo"))) {
            reader.readLine();
            String line = reader.readLine();
            return line == null ? -1L : Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
        } catch (Exception e) {
            return -1L;
        }
    }

    /** Free bytes of the data partition. */
    public static long getFreeDataBytes() {
        return new android.os.StatFs(android.os.Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** Free bytes of external storage, 0 when it is not mounted. */
    public static long getFreeExternalBytes() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                ? new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() : 0L;
    }
}
