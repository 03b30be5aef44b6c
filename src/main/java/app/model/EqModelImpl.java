/*
 * Bridges EQ state between the RCSP SDK, the device connection and whoever sets listener. From
 * construction it is registered as an RCSP event callback and observes deviceComm.thirdInfo
 * forever through eqDataObserver. A device EQ change with a mode below 6 is converted and pushed
 * to listener at once. Any other mode makes it read the saved preset and load that preset's values
 * on a new thread, delivered back through EqCallbackImpl in mode 2. setEqDataToDevice writes gains
 * to the device as mode 6.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.EqInfo;

import app.bluetooth.DeviceConnectionManager;
import app.callback.IntCallback;
import app.eq.EqPreset;
import app.manager.DeviceManagerHolder;
import app.product.ProductType;
import app.rcsp.EqConfigCallback;

public final class EqModelImpl extends BTRcspEventCallback {

    public final IntCallback eqDataObserver = new IntCallback(13, this);
    public final RCSPController rcsp = RCSPController.getInstance();

    public IntCallback listener;

    /**
     * Neither registration is undone in this class; each new instance adds another callback and
     * observer.
     */
    public EqModelImpl() {
        rcsp.addBTRcspEventCallback(this);
        DeviceConnectionManager.getInstance().deviceComm.thirdInfo.observeForever(eqDataObserver);
    }


    /**
     * The preference key is "eq_checked" plus the hash of the MAC string, with a default of 0.
     * Without a valid connected MAC, NATURE is returned without touching preferences.
     */
    public static EqPreset readPreset() {
        String edrMac = DeviceManagerHolder.instance.connectedMac;
        if (!BluetoothUtil.isBluetoothAddress(edrMac)) return EqPreset.NATURE;
        SpUtil spUtil = SpUtil.getInstance();
        String key = "eq_checked" + edrMac.hashCode();
        int mode = spUtil.getInt(key, 0);
        return EqPreset.fromMode(mode);
    }

    /**
     * Without a valid connected MAC it returns without calling the callback, so the caller sees
     * neither onLoaded nor onFail.
     */
    public static void loadPresetFromDevice(EqPreset preset, EqCallback callback) {
        String edrMac = DeviceManagerHolder.instance.connectedMac;
        if (!BluetoothUtil.isBluetoothAddress(edrMac)) return;
        new Thread(new app.callback.DeliveryTask(edrMac, preset, callback, 12)).start();
    }

    public boolean checkDeviceConnected() {
        DeviceInfo connectedDevice = DeviceManagerHolder.instance.getConnectedDevice();
        if (connectedDevice == null) return false;
        // Readiness depends only on the product type looked up from the stored product id.
        boolean sdkReady = ProductType.fromProductId(connectedDevice.getProductId()).isSdkReady();
        LogUtil.info("EqModelImpl", "isBlueturn = " + sdkReady);
        return sdkReady;
    }


    /**
     * With no listener set, the info is dropped without notice.
     */
    public void notifyEqInfo(EqInfo info) {
        if (listener == null) return;
        listener.onEqInfo(info);
    }


    public void setEqDataToDevice(int[] freq, float[] gain) {
        com.jieli.bluetooth.bean.device.eq.EqInfo info = new com.jieli.bluetooth.bean.device.eq.EqInfo();

        info.setFreqs(freq);

        // Each gain is rounded to a whole byte, so 4.4f becomes 4 and -0.5f becomes 0. Mode 6 is
        // the value that onEqChange routes to the saved-preset path.
        byte[] bytes = new byte[gain.length];
        for (int b = 0; b < bytes.length; b++) {
            bytes[b] = (byte) Math.round(gain[b]);
        }
        info.setMode(6);
        info.setValue(bytes);
        LogUtil.info("EqModelImpl", "setEqDataToDevice = " + info);
        // The config is sent to whatever device the controller currently reports as in use.
        rcsp.configEqInfo(rcsp.getUsingDevice(), info, new EqConfigCallback(0));
    }


    @Override
    public void onEqChange(BluetoothDevice device, com.jieli.bluetooth.bean.device.eq.EqInfo eqInfo) {
        LogUtil.info("EqModelImpl", "onEqChange = " + eqInfo);
        // Modes below 6 map directly to a preset. count gains are copied from the value bytes, so
        // the value array must hold at least count entries.
        if (eqInfo.getMode() < 6) {
            EqPreset mode = EqPreset.fromMode(eqInfo.getMode());
            EqInfo info = new EqInfo();
            info.setEqPreset(mode);
            info.setFreq(eqInfo.getFreqs());
            float[] gains = new float[eqInfo.getCount()];
            for (int b = 0; b < gains.length; b++) {
                gains[b] = eqInfo.getValue()[b];
            }
            info.setGain(gains);
            notifyEqInfo(info);
            LogUtil.info("EqModelImpl", "wrongs10");
        } else {
            // Mode 6 or above: the UI is refreshed from the saved preset's loaded values instead
            // of the device report.
            EqPreset preset = readPreset();
            loadPresetFromDevice(preset, new EqCallbackImpl(this, preset, 2));
        }
    }


    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqInfo) {
        // Preset changes are only logged.
        LogUtil.info("EqModelImpl", "onEqPresetChange = " + eqInfo);
    }

}
