// Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi): its native engine does not load
// off a device. It records the privacy consent, the initialisation and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreed;
    private static boolean initialized;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    /** As the SDK, initialising before the privacy consent fails. */
    public static void initialize(Context context) {
        if (!agreed) {
            throw new IllegalStateException("privacy agreement not accepted");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
