package crash;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import app.event.DeviceCallbackHandler;
import app.manager.DeviceManager;

/**
 * Merged holders; type picks the case. 26 the pending connect from the scan screen (scan model,
 * DeviceInfo, DeviceScanActivityHolder), read back by DeviceConnectionManager.onConnected. 27 the
 * answer to a device rename (event callback, DeviceCallbackHandler, new name).
 */
public final class DeviceRequestCallback implements OnRcspActionCallback {
    public final int type;
    public final Object model;
    public final Object deviceInfo;
    public final Object holder;

    public DeviceRequestCallback(Object model, Object deviceInfo, Object holder, int type) {
        this.type = type;
        this.model = model;
        this.deviceInfo = deviceInfo;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(BluetoothDevice device, Object result) {
        switch (type) {
            case 27:
                DeviceManager.renameDevice(device.getAddress(), (String) holder);
                ((DeviceCallbackHandler) deviceInfo).onRenameResult(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final void onError(BluetoothDevice device, BaseError error) {
        switch (type) {
            case 27:
                ((DeviceCallbackHandler) deviceInfo).onRenameResult(Boolean.FALSE);
                return;
        }
    }
}
