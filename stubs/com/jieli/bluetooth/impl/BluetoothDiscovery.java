// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the BLE scan. While scanning it reports the advertisement of each simulated headset in range once a second.
package com.jieli.bluetooth.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.galvozo.devicemanager.MessageHandlerCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import headset.Headset;

public class BluetoothDiscovery {
    private static final int MSG_SWEEP = 1;
    private static final int MSG_TIMEOUT = 2;
    private static final long SWEEP_INTERVAL_MS = 1000;

    private final RCSPController controller;
    private final Handler handler;
    private boolean scanning;

    public BluetoothDiscovery(RCSPController controller) {
        this.controller = controller;
        this.handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(2, this));
    }

    public boolean startBleScan(long timeoutMs) {
        handler.removeCallbacksAndMessages(null);
        if (!scanning) {
            scanning = true;
            controller.postBluetoothEvent(cb -> cb.onDiscoveryStatus(true, true));
        }
        handler.sendEmptyMessage(MSG_SWEEP);
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMs);
        return true;
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
        if (scanning) handler.sendEmptyMessage(MSG_TIMEOUT);
    }

    public static boolean b(BluetoothDiscovery discovery, Message msg) {
        switch (msg.what) {
            case MSG_SWEEP:
                for (Headset h : Headset.nearby()) {
                    byte[] adv = h.advertisement();
                    if (adv != null) {
                        BleScanMessage message = new BleScanMessage(adv);
                        discovery.controller.btEvents.postCbEvent(cb -> cb.onDiscovery(RCSPController.deviceOf(h.bleMac), message));
                    }
                }
                discovery.handler.sendEmptyMessageDelayed(MSG_SWEEP, SWEEP_INTERVAL_MS);
                return true;
            case MSG_TIMEOUT:
                discovery.handler.removeMessages(MSG_SWEEP);
                discovery.scanning = false;
                discovery.controller.btEvents.postCbEvent(cb -> cb.onDiscoveryStatus(true, false));
                return true;
            default:
                return false;
        }
    }
}
