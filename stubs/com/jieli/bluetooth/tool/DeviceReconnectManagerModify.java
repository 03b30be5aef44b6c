// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the variant of the reconnect manager whose
// handler messages the app's merged MessageHandlerCallback (type 5) forwards; it reconnects the same way.
package com.jieli.bluetooth.tool;

import android.os.Message;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

public class DeviceReconnectManagerModify extends DeviceReConnectManager {
    public DeviceReconnectManagerModify(RCSPController controller) {
        super(controller);
    }

    public static boolean a(DeviceReconnectManagerModify manager, Message msg) {
        return b(manager, msg);
    }
}
