package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.models.ABDevice;
import com.selviro.seke.data.DeviceInfo;

/**
 * Connect task; type picks the case. 23 attach the link callbacks to the device's BLE handle and
 * connect it, bonding first when it is not bonded yet.
 */
public final class BleConnectTask implements Runnable {
    public final Object first;
    public final int type;
    public final Object second;

    public BleConnectTask(Object first, int type, Object second) {
        this.first = first;
        this.type = type;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 23:
                DeviceConnectionManager manager = (DeviceConnectionManager) first;
                DeviceInfo info = (DeviceInfo) second;
                ABDevice device = info.abDevice;
                device.setConnectionStateCallback(new ConnectionCallback(manager, info, info.getMac()));
                device.setDataDelegate(new DeviceDataDelegate(manager));
                new DeviceActionRunnable(device, device.device.getBondState() == BluetoothDevice.BOND_BONDED ? 0 : 1).run();
                return;
        }
    }
}
