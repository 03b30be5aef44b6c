/*
 * Owns one RCSP event listener for as long as the view model lives. When the model is cleared, it
 * removes that listener from the controller it carries and from the device manager's static
 * listener collection.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.manager.DeviceManager;
import app.manager.DeviceManager2;

import app.model.RcspEventListener;

import java.util.HashMap;

public final class DeviceBluetoothViewModel extends ViewModel {
    public MutableLiveData liveData;
    public final RcspEventListener rcspListener;

    public DeviceBluetoothViewModel() {
        this.rcspListener = new RcspEventListener();
    }

    @Override
    public final void onCleared() {
        RcspEventListener rcspEventListener = this.rcspListener;
        rcspEventListener.controller.removeBTRcspEventCallback(rcspEventListener);
        HashMap hashMap = DeviceManager2.devicesByMac;
        DeviceManager2 deviceManager = DeviceManager.instance;
        // getClass() throws NullPointerException right away if the singleton holder is null.
        deviceManager.getClass();
        // listeners is static on DeviceManager2, so the removal goes through the class and not
        // through the instance fetched above.
        DeviceManager2.listeners.remove(rcspEventListener);
    }
}
