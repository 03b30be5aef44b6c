/*
 * Acts on the answer to the delete-device confirmation for one MAC. Confirming drops the MAC from
 * the shared DeviceManager.devices map, starts a DeviceRemovalTask on its own thread, pushes the
 * shortened list to the RCSP listener's callback, and disconnects the device. onDeviceAdded is a
 * separate path that finishes a successful add by marking the MAC connected and moving the home
 * screen to page 1.
 */
package app.devicescreen;

import androidx.fragment.app.FragmentActivity;

import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.ui.HomeActivity;

import app.bluetooth.DeviceConnectionManager;
import app.callback.IntCallback;
import app.manager.DeviceManager;
import app.manager.DeviceManagerHolder;
import app.manager.DeviceRemovalTask;
import app.model.RcspEventListener;
import app.viewmodel.DeviceBluetoothViewModel;
import dialogs.ConfirmCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeleteDeviceCallback implements ConfirmCallback {
    public final DeviceListFragment fragment;
    public final String mac;

    public DeleteDeviceCallback(DeviceListFragment fragment, String mac) {
        this.fragment = fragment;
        this.mac = mac;
    }

    /**
     * Cancelling leaves the map, the connection and the list as they are.
     */
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        RcspEventListener connector = fragment.deviceViewModel.rcspListener;
        HashMap devices = DeviceManager.devices;
        // The map is edited before any list is built, so both lists pushed below already lack this
        // MAC. Removing an absent MAC leaves the HashMap unchanged.
        devices.remove(this.mac);

        Thread deletionThread = new Thread(new DeviceRemovalTask(this.mac, 0));
        deletionThread.start();

        // The listener's current callback, if there is one, gets the list first. The new
        // IntCallback installed below then gets the same list again.
        IntCallback listCallback = connector.devicesCallback;
        if (listCallback != null) {
            listCallback.onListChanged(new ArrayList<>(devices.values()));
        }
        connector.controller.disconnectDevice(BluetoothUtil.getBluetoothDevice(this.mac));
        DeviceConnectionManager.getInstance().disconnect();

        DeviceBluetoothViewModel viewModel = fragment.deviceViewModel;
        IntCallback callback = new IntCallback(20, viewModel);
        viewModel.rcspListener.devicesCallback = callback;
        callback.onListChanged(new ArrayList<>(devices.values()));
    }

    /**
     * Dismisses the loading dialog, records the MAC as connected, switches to page 1 when hosted
     * by HomeActivity, and stores the MAC under "is_new_user".
     */
    public final void onDeviceAdded() {
        this.fragment.loadingDialog.dismiss();

        FragmentActivity activity = this.fragment.getActivity();
        DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
        deviceManager.setConnectedMac(this.mac);

        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.switchPage(1);
        }

        SpUtil spUtil = SpUtil.getInstance();
        spUtil.putString("is_new_user", this.mac);
    }
}
