package com.bumptech.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Merged helpers of the app (placed in this package by the build). */
public final class c_2 {
    /** Equal, or both null. */
    public static boolean m(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The active network's type ("wifi", or the mobile APN such as "cmwap"), or null when offline. */
    public static String k(Context context) {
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
}
