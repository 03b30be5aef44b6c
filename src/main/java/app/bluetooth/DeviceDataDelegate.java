package app.bluetooth;

import com.blankj.utilcode.util.e_2;
import com.galvozo.devicemanager.models.ABDevice;

public final class DeviceDataDelegate  implements ABDevice.DataDelegate {
    public final DeviceConnectionManager manager;

    public DeviceDataDelegate(DeviceConnectionManager deviceConnectionManager) {
        this.manager =deviceConnectionManager;
    }

    @Override
    public void onWriteData(byte[] data) {
    e_2.a("SDKUtils","onWriteData",data);
    }

    @Override
    public void onReceiveData(byte[] data) {
        // Incoming bytes reach the repository before they are logged.
        manager.deviceComm.handleData(data);
        e_2.a("SDKUtils","onReceiveData",data);
    }
}
