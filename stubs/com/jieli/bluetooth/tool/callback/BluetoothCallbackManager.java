// Stand-in for the JieLi RCSP Bluetooth SDK (not served): fans link-level events out to the registered IBluetoothCallbacks on the main thread.
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;

public class BluetoothCallbackManager extends CbBasicHelper<IBluetoothCallback> {
    public static void c(BluetoothDevice device, ParcelUuid[] uuids, IBluetoothCallback cb) {
        cb.onDeviceUuidsDiscovery(device, uuids);
    }
}
