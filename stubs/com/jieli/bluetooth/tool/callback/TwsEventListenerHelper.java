// Stand-in for the JieLi RCSP Bluetooth SDK (not served): fans TWS broadcasts out to the registered ITwsEventListeners on the main thread.
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

public class TwsEventListenerHelper extends CbBasicHelper<ITwsEventListener> {
    public static void b(BluetoothDevice device, DevBroadcastMsg msg, ITwsEventListener cb) {
        cb.onDeviceBroadcast(device, msg);
    }
}
