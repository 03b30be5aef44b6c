// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the device information kept for each connected headset.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import headset.Headset;

public class DeviceStatusManager {
    private static final DeviceStatusManager instance = new DeviceStatusManager();

    public static DeviceStatusManager getInstance() {
        return instance;
    }

    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        Headset h = RCSPController.getInstance().linked(device);
        return h == null ? null : new TargetInfoResponse(h.version());
    }
}
