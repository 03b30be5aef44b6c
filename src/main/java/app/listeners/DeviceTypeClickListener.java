/*
 * Starts a device scan for the device type the user tapped, after checks in a fixed order:
 * Bluetooth on, then location services on, then runtime permissions. Each failed check sends the
 * user off to fix it and ends the click, so the next tap runs the chain again from the start. The
 * three modes differ only in the scan type extra given to DeviceScanActivity (4, 2 or 1) and in
 * the GeneralHelper code used when permissions are lacking (19, 20 or 21).
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.constant.PermissionConstants;
import app.ota.OtaTask;
import app.util.GeneralHelper;
import com.seke.audio.R;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LocationUtil;
import com.selviro.seke.ui.DeviceScanActivity;
import com.selviro.seke.ui.DeviceTypeActivity;

public final class DeviceTypeClickListener implements View.OnClickListener {
    public final DeviceTypeActivity activity;
    public final int mode;

    public DeviceTypeClickListener(DeviceTypeActivity deviceTypeActivity, int mode) {
        this.mode = mode;
        this.activity = deviceTypeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final String[] newPermissions = PermissionConstants.PERMISSIONS_API_31;
        final String[] oldPermissions = PermissionConstants.PERMISSIONS_LEGACY;
        switch (this.mode) {
            case 0: {
                DeviceTypeActivity deviceTypeActivity = this.activity;
                if (!BluetoothUtil.isBluetoothEnable()) {
                    // Opens the system Bluetooth settings screen and ends the click. Nothing here
                    // continues the flow when the user comes back, so they must tap again.
                    deviceTypeActivity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    return;
                } else if (!LocationUtil.isLocationOpen(deviceTypeActivity)) {
                    LocationUtil.jumpLocationSetting(deviceTypeActivity);
                    return;
                } else {
                    // SDK_INT > 30 means API 31 or newer. For example, API 30 checks the legacy
                    // set and API 31 checks PERMISSIONS_API_31.
                    String[] permissions = Build.VERSION.SDK_INT > 30 ? newPermissions : oldPermissions;
                    if (OtaTask.hasPermissions(deviceTypeActivity, permissions)) {
                        Intent intent = new Intent(deviceTypeActivity, DeviceScanActivity.class);
                        // The type extra tells the scan screen which device type was chosen; mode
                        // 0 passes 4.
                        intent.putExtra("type", 4);
                        deviceTypeActivity.startActivity(intent);
                        return;
                    }
                    // When hasPermissions is false, a tips dialog with the scanning prompt is
                    // shown. It is given a GeneralHelper built from this listener, code 19 and the
                    // permission array chosen above.
                    DeviceTypeActivity.showTipsDialog(deviceTypeActivity, deviceTypeActivity.getString(R.string.scanning_permission_prompt), new GeneralHelper(this, 19, permissions));
                    return;
                }
            }
            case 1: {
                DeviceTypeActivity deviceTypeActivity = this.activity;
                if (!BluetoothUtil.isBluetoothEnable()) {
                    deviceTypeActivity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    return;
                } else if (!LocationUtil.isLocationOpen(deviceTypeActivity)) {
                    LocationUtil.jumpLocationSetting(deviceTypeActivity);
                    return;
                } else {
                    String[] permissions = Build.VERSION.SDK_INT > 30 ? newPermissions : oldPermissions;
                    if (OtaTask.hasPermissions(deviceTypeActivity, permissions)) {
                        Intent intent = new Intent(deviceTypeActivity, DeviceScanActivity.class);
                        // Mode 1 passes scan type 2 and helper code 20, and is otherwise the same
                        // as mode 0.
                        intent.putExtra("type", 2);
                        deviceTypeActivity.startActivity(intent);
                        return;
                    }
                    DeviceTypeActivity.showTipsDialog(deviceTypeActivity, deviceTypeActivity.getString(R.string.scanning_permission_prompt), new GeneralHelper(this, 20, permissions));
                    return;
                }
            }
            default: {
                DeviceTypeActivity deviceTypeActivity = this.activity;
                if (!BluetoothUtil.isBluetoothEnable()) {
                    deviceTypeActivity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    return;
                } else if (!LocationUtil.isLocationOpen(deviceTypeActivity)) {
                    LocationUtil.jumpLocationSetting(deviceTypeActivity);
                    return;
                } else {
                    String[] permissions = Build.VERSION.SDK_INT > 30 ? newPermissions : oldPermissions;
                    if (OtaTask.hasPermissions(deviceTypeActivity, permissions)) {
                        Intent intent = new Intent(deviceTypeActivity, DeviceScanActivity.class);
                        // Every mode other than 0 and 1 passes scan type 1 and helper code 21.
                        intent.putExtra("type", 1);
                        deviceTypeActivity.startActivity(intent);
                        return;
                    }
                    DeviceTypeActivity.showTipsDialog(deviceTypeActivity, deviceTypeActivity.getString(R.string.scanning_permission_prompt), new GeneralHelper(this, 21, permissions));
                    return;
                }
            }
        }
    }
}
