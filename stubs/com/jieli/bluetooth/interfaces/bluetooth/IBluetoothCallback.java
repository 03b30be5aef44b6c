// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the listener of link-level events (scan, connection, commands from the headset).
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface IBluetoothCallback {
    void onDiscoveryStatus(boolean ble, boolean start);

    void onDiscovery(BluetoothDevice device, BleScanMessage message);

    /** status: 3 connecting, 1 connected, 2 failed, 0 disconnected. */
    void onConnection(BluetoothDevice device, int status);

    void onDeviceCommand(BluetoothDevice device, CommandBase command);

    void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids);
}
