/*
 * Starts and stops 30-second BLE scans through the RCSP controller, which the constructor
 * registers this callback with. Each discovered advert is parsed and passed to every subscriber in
 * the shared listener set, and adverts that do not parse are dropped.
 */
package app.manager;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.BleAdvMsg;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * BLE scan of the headsets' adverts through the RCSP controller: each advert is parsed and handed
 * to every subscriber (onDiscover).
 */
public class BleScanner extends BTRcspEventCallback {
    /**
     * Shared with ConnectionState and ScanManager, so one subscriber set serves both scanning and
     * link changes.
     */
    public static final HashSet listeners = new HashSet();

    public BleScanner() {
        RCSPController.getInstance().addBTRcspEventCallback(this);
    }

    public final void startScan() {
        LogUtil.info("BleScanner", "startScan");
        RCSPController.getInstance().startBleScan(30000);
    }

    public final void stopScan() {
        RCSPController.getInstance().stopScan();
    }

    public final void stop() {
        stopScan();
    }

    @Override
    public final void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        BleAdvMsg advMsg = BleAdvMsg.parse(message.getRawData());
        if (advMsg == null) {
            return;
        }
        // Iterates a copy so a subscriber can add or remove itself while it is being called.
        for (Object listener : new ArrayList(listeners)) {
            ((BaseModel) listener).onDiscover(device, advMsg);
        }
    }
}
