// Stand-in for the JieLi RCSP Bluetooth SDK (not served): reconnects a headset that dropped its link on purpose (after a firmware upgrade).
package com.jieli.bluetooth.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvozo.devicemanager.MessageHandlerCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

public class DeviceReConnectManager {
    private static final int MSG_RECONNECT = 1;
    private static final long REBOOT_TIME_MS = 1000;

    private final RCSPController controller;
    private final Handler handler;

    public DeviceReConnectManager(RCSPController controller) {
        this.controller = controller;
        this.handler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(4, this));
    }

    public void reconnect(String mac) {
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RECONNECT, mac), REBOOT_TIME_MS);
    }

    public static boolean b(DeviceReConnectManager manager, Message msg) {
        if (msg.what != MSG_RECONNECT) return false;
        manager.controller.connectDevice(RCSPController.deviceOf((String) msg.obj));
        return true;
    }
}
