package app.model;

import android.bluetooth.BluetoothDevice;
import android.widget.Toast;

import app.devicescreen.DeleteDeviceCallback;
import app.devicescreen.DeviceListFragment;
import app.manager.DeviceManager;
import app.manager.DeviceManager2;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.seke.audio.R;


import app.callback.IntCallback;

/**
 * Watches RCSP connection changes for the address in targetAddress and reports the outcome to
 * pendingCallback, which is then cleared.
 */
public final class RcspEventListener extends BTRcspEventCallback {
    public final RCSPController controller = RCSPController.getInstance();
    public DeleteDeviceCallback pendingCallback;
    public String targetAddress;
    public IntCallback devicesCallback;

    /**
     * Registers itself with the controller and with DeviceManager2.listeners as soon as it is
     * built.
     */
    public RcspEventListener() {
        this.targetAddress = "";
        this.controller.addBTRcspEventCallback(this);
        DeviceManager2.listeners.add(this);
    }

    @Override
    public final void onConnection(BluetoothDevice bluetoothDevice, int status) {
        super.onConnection(bluetoothDevice, status);
        if (!bluetoothDevice.getAddress().equals(this.targetAddress)) {
            return;
        }
        // Status 0 or 2 dismisses the dialog and shows the disconnect timeout toast. Status 1 or 4
        // records the device as connected. Any other status returns early and keeps pendingCallback.
        if (status == 0 || status == 2) {
            DeleteDeviceCallback deleteDeviceCallback = this.pendingCallback;
            if (deleteDeviceCallback != null) {
                DeviceListFragment deviceListFragment = deleteDeviceCallback.fragment;
                deviceListFragment.loadingDialog.dismiss();
                Toast.makeText(deviceListFragment.getContext(), R.string.disconnect_time_out, Toast.LENGTH_SHORT).show();
            }
        } else if (status != 1 && status != 4) {
            return;
        } else {
            DeviceManager.instance.setConnectedMac(bluetoothDevice.getAddress());
            DeleteDeviceCallback deleteDeviceCallback = this.pendingCallback;
            if (deleteDeviceCallback != null) {
                deleteDeviceCallback.onDeviceAdded();
            }
        }
        // Both handled branches clear the dialog, so a later event for the same address is not
        // reported to it again.
        this.pendingCallback = null;
    }
}
