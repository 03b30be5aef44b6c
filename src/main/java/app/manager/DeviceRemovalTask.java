package app.manager;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.seke.database.AppDatabase;

/**
 * One job on a saved device, picked by kind: 0 deletes its record from the database (run on its
 * own thread), 1 connects to it through RCSP (posted by the nearby-device popup once the device in
 * use has been let go).
 */
public final class DeviceRemovalTask implements Runnable {
    public final String mac;
    public final int kind;

    public DeviceRemovalTask(String mac, int kind) {
        this.mac = mac;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                RCSPController.getInstance().connectDevice(BluetoothUtil.getBluetoothDevice(this.mac));
                return;
            default:
                AppDatabase.getInstance().deviceInfoDao().delete(this.mac);
        }
    }
}
