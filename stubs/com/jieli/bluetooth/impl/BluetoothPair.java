// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the link set-up to a headset: status 3 (connecting), then 1 once linked, or 2 when it is not in range.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvozo.devicemanager.MessageHandlerCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import headset.Headset;

public class BluetoothPair {
    private static final int MSG_LINKED = 1;
    private static final long LINK_TIME_MS = 300;

    private final RCSPController controller;
    private final Handler handler;
    private String connecting;

    public BluetoothPair(RCSPController controller) {
        this.controller = controller;
        this.handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(3, this));
    }

    public boolean isConnecting() {
        return connecting != null;
    }

    public void connect(BluetoothDevice device) {
        Headset h = Headset.find(device.getAddress());
        BluetoothDevice edr = h == null ? device : RCSPController.deviceOf(h.edrMac);
        if (h != null && controller.linked(edr) != null) {
            controller.postConnection(edr, 1);
            return;
        }
        controller.postConnection(edr, 3);
        if (h == null || connecting != null) {
            controller.postConnection(edr, 2);
            return;
        }
        connecting = h.edrMac;
        handler.sendMessageDelayed(handler.obtainMessage(MSG_LINKED, h), LINK_TIME_MS);
    }

    public static boolean a(BluetoothPair pair, Message msg) {
        if (msg.what != MSG_LINKED) return false;
        Headset h = (Headset) msg.obj;
        pair.connecting = null;
        // The headset may have left the range while the link was being set up.
        if (Headset.find(h.edrMac) == null) {
            pair.controller.btEvents.postCbEvent(cb -> cb.onConnection(RCSPController.deviceOf(h.edrMac), 2));
            return true;
        }
        h.link(true);
        pair.controller.onLinked(h);
        return true;
    }
}
