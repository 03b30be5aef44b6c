// Stand-in for the UMeng common analytics SDK's set-up (com.umeng.commonsdk.UMConfigure): analytics
// is not rebuilt; this records the app key, channel and whether init ran.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }
}
