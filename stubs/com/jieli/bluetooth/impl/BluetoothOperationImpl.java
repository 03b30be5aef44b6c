// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the handler of BLE write results; a
// failed write to a headset counts as a lost link, as in the SDK.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.UUID;

public class BluetoothOperationImpl {
    public static void a(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean ok, byte[] data) {
        if (!ok) RCSPController.getInstance().disconnectDevice(device);
    }
}
