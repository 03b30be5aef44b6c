// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the all-in-one event callback apps register with RCSPController; every event is ignored unless overridden.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;

public abstract class BTRcspEventCallback extends OnRcspEventListener implements IBluetoothCallback, ITwsEventListener {
    @Override
    public void onDiscoveryStatus(boolean ble, boolean start) {
    }

    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
    }

    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
    }
}
