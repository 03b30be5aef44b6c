/*
 * Keeps one device scan model for the lifetime of the view model. On clearing it tears the model
 * down in this order: stop the scanner, unregister from ScanManager's listeners, empty the
 * collected devices, and remove the model's RCSP callback from the shared controller instance.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.manager.ScanManager;

import app.model.DeviceScanModelImpl;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

public final class DeviceConnectViewModel extends ViewModel {
    public MutableLiveData scanResult;
    public final DeviceScanModelImpl scanModel = new DeviceScanModelImpl();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        DeviceScanModelImpl deviceScanModelImpl = this.scanModel;
        deviceScanModelImpl.scanner.stop();
        ScanManager.listeners.remove(deviceScanModelImpl);
        deviceScanModelImpl.devices.clear();
        RCSPController.getInstance().removeBTRcspEventCallback(deviceScanModelImpl.rcspCallback);
    }
}
