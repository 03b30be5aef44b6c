/*
 * Reads and writes the connected device's equaliser through EqModelImpl and the RCSP controller.
 * getEqLiveData() lazily creates the live data, installs an IntCallback as the model's listener
 * and triggers a first loadEq(). setEq() handles a preset in one of two ways: values 6 and up are
 * loaded from the device through the model, and lower values are sent as a mode with default
 * frequencies. applyEqGains() records 6 as the checked EQ for the connected MAC and saves the
 * gains on a background thread. Clearing removes the model from the controller's callbacks and its
 * EQ observer from the connection manager.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import app.manager.DeviceManager;
import app.manager.DeviceManager2;

import app.media.extractor.MultiCallback;

import app.model.EqModelImpl;

import app.eq.EqPreset;

import app.bluetooth.DeviceConnectionManager;

import app.callback.IntCallback;

import app.config.EqDefaults;

import app.rcsp.EqConfigCallback;

import java.util.HashMap;

public final class EqViewModel extends ViewModel {
    public MutableLiveData liveData;
    public final EqModelImpl model = new EqModelImpl();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        EqModelImpl eqModelImpl = this.model;
        // The model itself is the registered RCSP callback, so the model instance is what gets
        // removed.
        eqModelImpl.rcsp.removeBTRcspEventCallback(eqModelImpl);
        DeviceConnectionManager.getInstance().deviceComm.thirdInfo.removeObserver(eqModelImpl.eqDataObserver);
    }

    /**
     * Only the first call wires up the listener and loads. Later calls return the existing live
     * data without reloading.
     */
    public final MutableLiveData getEqLiveData() {
        if (this.liveData == null) {
            this.liveData = new MutableLiveData();
            IntCallback intCallback = new IntCallback(23, this);
            EqModelImpl eqModelImpl = this.model;
            eqModelImpl.listener = intCallback;
            eqModelImpl.checkDeviceConnected();
            loadEq();
        }
        return this.liveData;
    }

    public final void loadEq() {
        EqModelImpl eqModelImpl = this.model;
        eqModelImpl.checkDeviceConnected();
        RCSPController rCSPController = eqModelImpl.rcsp;
        // The EQ answer arrives through the EqConfigCallback passed here, not as a return value.
        rCSPController.getEqInfo(rCSPController.getUsingDevice(), new EqConfigCallback(1));
        eqModelImpl.checkDeviceConnected();
    }

    public final void setEq(EqPreset eqPreset) {
        int value = eqPreset.value;
        LogUtil.info("EqViewModel", "setEq:123 " + value);
        EqModelImpl eqModelImpl = this.model;
        // Example: preset value 3 builds an EqInfo with mode 3 and the default frequencies and
        // sends it. Value 7 takes this branch and loads the preset from the device instead.
        if (value >= 6) {
            HashMap hashMap = DeviceManager2.devicesByMac;
            DeviceManager.instance.getConnectedDevice().getProductId();
            MultiCallback multiCallback = new MultiCallback(28, this);
            eqModelImpl.getClass();
            EqModelImpl.loadPresetFromDevice(eqPreset, multiCallback);
            return;
        }
        eqModelImpl.getClass();
        EqInfo eqInfo = new EqInfo();
        eqInfo.setFreqs(EqDefaults.freqs);
        eqInfo.setMode(value >= 6 ? 0 : value);
        LogUtil.info("EqModelImpl", "setEqDataToDevice =3 " + eqInfo);
        eqModelImpl.checkDeviceConnected();
        RCSPController rCSPController = eqModelImpl.rcsp;
        rCSPController.configEqInfo(rCSPController.getUsingDevice(), eqInfo, new MultiCallback(13, eqModelImpl));
    }

    /**
     * Stores 6 under "eq_checked" plus the hashCode of connectedMac. It then saves CUSTOM1, the
     * default frequencies and the given gains on a new thread. Both steps are skipped when
     * connectedMac is not a valid Bluetooth address.
     */
    public final void applyEqGains(float[] gains) {
        EqModelImpl eqModelImpl = this.model;
        EqPreset eqPreset = EqPreset.CUSTOM1;
        eqModelImpl.getClass();
        HashMap hashMap = DeviceManager2.devicesByMac;
        DeviceManager2 deviceManager = DeviceManager.instance;
        String str = deviceManager.connectedMac;
        if (BluetoothUtil.isBluetoothAddress(str)) {
            SpUtil.getInstance().putInt("eq_checked" + str.hashCode(), 6);
        }
        int[] freqs = EqDefaults.freqs;
        String mac = deviceManager.connectedMac;
        deviceManager.getConnectedDevice();
        if (BluetoothUtil.isBluetoothAddress(mac)) {
            // Saving runs off the calling thread, so it can finish after this method returns, and
            // nothing waits for it.
            new Thread(new app.eq.EqSaveTask(mac, eqPreset, freqs, gains, 1)).start();
        }
    }
}
