/*
 * Receives raw bytes from a device. Incoming data is handed to the manager's shared
 * DeviceCommRepository for parsing, and outgoing writes are only logged.
 */
package app.bluetooth;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.models.ABDevice;

public final class DeviceDataDelegate  implements ABDevice.DataDelegate {
    public final DeviceConnectionManager manager;

    public DeviceDataDelegate(DeviceConnectionManager deviceConnectionManager) {
        this.manager =deviceConnectionManager;
    }

    @Override
    public void onWriteData(byte[] data) {
    LogUtils.a("SDKUtils","onWriteData",data);
    }

    @Override
    public void onReceiveData(byte[] data) {
        manager.deviceComm.handleData(data);
        LogUtils.a("SDKUtils","onReceiveData",data);
    }
}
