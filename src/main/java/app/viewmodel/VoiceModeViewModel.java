/*
 * Holds live data for the connected device's connection status, name, battery and noise mode,
 * backed by a DeviceModel that talks to the RCSP controller. getStatus() lazily installs a
 * DeviceStatusCallback and pushes the current connection state once. refreshDeviceName() passes
 * the connected device's name to the model's name callback. setVoiceMode() picks a matching mode
 * from the model's voice mode list and sends it. queryDoubleConnection() asks for the
 * double-connection state. Clearing unregisters the model's broadcast receiver and its Bluetooth
 * event callback.
 */
package app.viewmodel;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.seke.data.DeviceInfo;

import app.manager.DeviceEventCallback;
import app.manager.DeviceManager;
import app.manager.DeviceManager2;
import app.manager.ReceiverHelper;

import app.model.BatteryObserver;
import app.model.DeviceModel;
import app.model.ValueCallback;
import app.model.VoiceModeCallback;

import types.NoiseMode;

import java.util.HashMap;
import java.util.List;

public final class VoiceModeViewModel extends ViewModel {
    public MutableLiveData battery;
    public MutableLiveData connectedLiveData;
    public MutableLiveData deviceName;
    public final DeviceModel model = new DeviceModel();
    public MutableLiveData noiseMode;

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        DeviceModel deviceModel = this.model;
        ReceiverHelper receiverHelper = deviceModel.receiverHelper;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Any such exception is printed and ignored, and registered then stays true.
        if (receiverHelper.registered) {
            try {
                receiverHelper.context.unregisterReceiver(receiverHelper.receiver);
                receiverHelper.listener = null;
                receiverHelper.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared again outside the try, so listener is null even when unregistering failed.
        receiverHelper.listener = null;
        DeviceEventCallback deviceEventCallback = deviceModel.bluetoothCallback;
        deviceModel.controller.removeBTRcspEventCallback(deviceEventCallback);
    }

    /**
     * The first call creates the live data, installs the callback and reports the current state at
     * once. Later calls only return it.
     */
    public final MutableLiveData getStatus() {
        if (this.connectedLiveData == null) {
            this.connectedLiveData = new MutableLiveData();
            DeviceStatusCallback connectionCallback = new DeviceStatusCallback(this, 3);
            this.model.connectionCallback = connectionCallback;
            refreshConnectionState();
        }
        return this.connectedLiveData;
    }

    /**
     * Connection is checked for the MAC the device manager holds as connected, not the
     * controller's using device. The resulting boolean goes to notifyConnectionChanged.
     */
    public final void refreshConnectionState() {
        DeviceModel deviceModel = this.model;
        deviceModel.getClass();
        DeviceModel.applyProductSettings();
        BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(DeviceManager.instance.connectedMac);
        deviceModel.notifyConnectionChanged(deviceModel.controller.isDeviceConnected(bluetoothDevice));
    }

    /**
     * Does nothing when no device is connected or no name callback is set. The callback is cast to
     * DeviceStatusCallback, so any other ValueCallback there throws ClassCastException.
     */
    public final void refreshDeviceName() {
        DeviceModel deviceModel = this.model;
        deviceModel.getClass();
        HashMap hashMap = DeviceManager2.devicesByMac;
        DeviceInfo connectedDevice = DeviceManager.instance.getConnectedDevice();
        if (connectedDevice != null) {
            String deviceName = connectedDevice.getDeviceName();
            ValueCallback valueCallback = deviceModel.nameCallback;
            if (valueCallback != null) {
                ((DeviceStatusCallback) valueCallback).onValue(deviceName);
            }
        }
    }

    /**
     * The loop checks every mode and keeps the last one whose getMode() equals noiseMode.value.
     * With modes 0, 1, 2 and value 1, mode 1 is chosen. If none matches, nothing is sent. A
     * request for all voice modes goes out just before setCurrentVoiceMode, and both answers
     * arrive through the callbacks passed in.
     */
    public final void setVoiceMode(NoiseMode noiseMode) {
        DeviceModel deviceModel = this.model;
        VoiceMode voiceMode = null;
        for (VoiceMode mode : (List<VoiceMode>) deviceModel.voiceModes) {
            if (mode.getMode() == noiseMode.value) {
                voiceMode = mode;
            }
        }
        if (voiceMode != null) {
            DeviceModel.applyProductSettings();
            RCSPController rCSPController = deviceModel.controller;
            rCSPController.getAllVoiceModes(rCSPController.getUsingDevice(), new VoiceModeCallback(deviceModel, 3));
            rCSPController.setCurrentVoiceMode(rCSPController.getUsingDevice(), voiceMode, new BatteryObserver(deviceModel, 3));
            DeviceModel.applyProductSettings();
        }
    }

    public final void queryDoubleConnection() {
        DeviceModel deviceModel = this.model;
        RCSPController rCSPController = deviceModel.controller;
        BluetoothDevice usingDevice = rCSPController.getUsingDevice();
        // The support check is only logged. The state query below runs whatever the answer.
        Log.i("", "" + rCSPController.isSupportDoubleConnection(usingDevice));
        rCSPController.queryDoubleConnectionState(usingDevice, new BatteryObserver(deviceModel, 1));
    }
}
