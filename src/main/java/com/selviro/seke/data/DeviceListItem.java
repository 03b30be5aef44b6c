package com.selviro.seke.data;

/** One row of the device lists (saved or scanned headsets): what the rows show and compare. */
public interface DeviceListItem {
    String getMac();

    boolean isConnected();

    String getDeviceName();

    int getIconResId();
}
