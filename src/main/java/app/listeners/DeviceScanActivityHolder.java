/*
 * Keeps a final reference to a DeviceScanActivity and has no behaviour of its own.
 */
package app.listeners;

import com.selviro.seke.ui.DeviceScanActivity;

public final class DeviceScanActivityHolder {
    public final DeviceScanActivity activity;

    public DeviceScanActivityHolder(DeviceScanActivity deviceScanActivity) {
        this.activity = deviceScanActivity;
    }
}
