/*
 * Holds the device-facing state shared by observers and RCSP callbacks: the controller singleton
 * plus the connection, noise-mode, battery and name callbacks that those helpers read when they
 * deliver values. Construction registers a volume-change broadcast receiver on the application
 * context, attaches an AncModeObserver to the receiver helper, and subscribes a
 * DeviceEventCallback to RCSP events. syncDeviceSettings asks the controller for device settings
 * once ADV info is available, and the reply comes back through a kind-0 VoiceModeCallback as
 * battery data.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import app.manager.VolumeChangeReceiver;

import app.manager.DeviceEventCallback;
import app.manager.DeviceManager;
import app.manager.ReceiverHelper;
import app.viewmodel.DeviceStatusCallback;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.ContextUtil;
import com.selviro.seke.data.DeviceInfo;

import app.product.ProductType;

import java.util.List;

public final class DeviceModel {
    /**
     * Null until a caller sets it; notifyConnectionChanged drops connection changes while it is
     * null.
     */
    public ModelCallback connectionCallback;
    public List voiceModes;
    public ModelCallback noiseModeCallback;
    public final RCSPController controller = RCSPController.getInstance();
    public final DeviceEventCallback bluetoothCallback = new DeviceEventCallback(1, this);
    public ModelCallback batteryCallback;
    public ValueCallback nameCallback;
    public final ReceiverHelper receiverHelper;

    /**
     * The receiver is assigned before registerReceiver so the registered instance is the one
     * stored on the helper, and registered is set only after registration has returned.
     */
    public DeviceModel() {
        AncModeObserver ancModeObserver = new AncModeObserver(this);
        Context appContext;
        this.receiverHelper = new ReceiverHelper(appContext = ContextUtil.getAppContext());
        this.receiverHelper.receiver = new VolumeChangeReceiver(this.receiverHelper);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        appContext.registerReceiver(this.receiverHelper.receiver, filter);
        this.receiverHelper.registered = true;
        this.receiverHelper.observer = ancModeObserver;
        this.controller.addBTRcspEventCallback(this.bluetoothCallback);
    }

    /**
     * Returns false whether or not a device is connected. The product type is still resolved from
     * the connected device's product id.
     */
    public static boolean applyProductSettings() {
        DeviceInfo connectedDevice = DeviceManager.instance.getConnectedDevice();
        if (connectedDevice == null) {
            return false;
        }
        ProductType.fromProductId(connectedDevice.getProductId()).getClass();
        return false;
    }

    public final void notifyConnectionChanged(boolean connected) {
        // Nothing happens while connectionCallback is null.
        ModelCallback modelCallback = this.connectionCallback;
        if (modelCallback == null) {
            return;
        }
        ((DeviceStatusCallback) modelCallback).onValue(Boolean.valueOf(connected));
    }

    /**
     * Does nothing until the controller holds ADV info for the device in use. Otherwise it
     * requests settings with mask argument 255, and the kind-0 VoiceModeCallback turns the reply
     * into a BatteryInfo.
     */
    public final void syncDeviceSettings() {
        applyProductSettings();
        BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
        RCSPController controller = this.controller;
        if (controller.getADVInfo(usingDevice) == null) {
            return;
        }
        controller.getDeviceSettingsInfo(controller.getUsingDevice(), 255, new VoiceModeCallback(this, 0));
    }
}
