package app.manager;

import android.bluetooth.BluetoothDevice;

import com.selviro.seke.data.BleAdvMsg;

/**
 * Subscriber of ConnectionState: scanned adverts, connect states of a pending connect and profile
 * connection changes (2 connected, 0 disconnected). Each subscriber overrides what it needs.
 */
public class BaseModel {
    public void onDiscover(BluetoothDevice device, BleAdvMsg advMsg) {
    }

    public void onConnectStateChange(BluetoothDevice device, int connectState) {
    }

    public void onDeviceConnectionChange(BluetoothDevice device, int status) {
    }
}
