// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the result of a BLE characteristic write.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface OnWriteDataCallback {
    void onBleResult(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean ok, byte[] data);
}
