package com.galvozo.devicemanager;

import android.content.Context;

/**
 * Entry point of the device module: keeps the application context the device links are opened
 * with.
 */
public final class DeviceManagerApi {
    public static Context context;

    public DeviceManagerApi(Context context) {
        DeviceManagerApi.context = context.getApplicationContext();
    }
}
