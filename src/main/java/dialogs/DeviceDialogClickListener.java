/*
 * Handles the two buttons of the device pop-up: action 0 blocks the shown device, and any other
 * action starts connecting to it. Both paths dismiss the dialog first and stop when the dialog has
 * no devicePresenter or its devicePopInfo has no DeviceInfo. The connect path checks that
 * Bluetooth is on, shows the list screen's loading dialog and validates the MAC against the
 * scanned-device map and product table. It then disconnects any other device in use, registers a
 * ConnectFailHandler under the MAC and schedules a delayed DeviceRemovalTask.
 */
package dialogs;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.view.View;

import app.devicescreen.ConnectFailHandler;
import app.devicescreen.DeviceListFragment;
import app.manager.AppState;
import app.manager.ConnectionState;
import app.manager.DeviceManager;
import app.manager.DeviceRemovalTask;
import app.media.extractor.MultiCallback;
import app.viewmodel.DevicePopViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.seke.data.DeviceInfo;

import app.product.ProductType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class DeviceDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceDialogFragment dialog;

    public DeviceDialogClickListener(DeviceDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Action 0 comes from the cancel icon and blocks the device by MAC through the list
            // screen's view model.
            case 0:
                dialog.dismiss();
                MultiCallback multiCallback = dialog.devicePresenter;
                if (multiCallback != null) {
                    DeviceInfo deviceInfo = dialog.devicePopInfo.getDeviceInfo();
                    if (deviceInfo != null) {
                        ((DeviceListFragment) multiCallback.target).devicePopViewModel.blockDevice(deviceInfo.getMac());
                        return;
                    }
                    return;
                }
                return;
            default:
                dialog.dismiss();
                MultiCallback multiCallback2 = dialog.devicePresenter;
                if (multiCallback2 != null) {
                    DeviceInfo deviceInfo2 = dialog.devicePopInfo.getDeviceInfo();
                    if (deviceInfo2 == null) {
                        return;
                    }
                    // With Bluetooth off, the Bluetooth prompt is shown and no loading dialog
                    // appears.
                    if (!BluetoothUtil.isBluetoothEnable()) {
                        ((DeviceListFragment) multiCallback2.target).showBluetoothDialog();
                        return;
                    }
                    DeviceListFragment deviceListFragment = (DeviceListFragment) multiCallback2.target;
                    LoadingDialogFragment loadingDialogFragment = deviceListFragment.loadingDialog;
                    // The isAdded check keeps the same loading fragment from being shown twice
                    // when clicks repeat.
                    if (!loadingDialogFragment.isAdded()) {
                        loadingDialogFragment.show(deviceListFragment.getFragmentManager(), deviceListFragment.tag);
                    }
                    DevicePopViewModel devicePopViewModel = ((DeviceListFragment) multiCallback2.target).devicePopViewModel;
                    String mac = deviceInfo2.getMac();
                    // One handler serves every failure exit below and is later stored for this
                    // MAC.
                    ConnectFailHandler connectFailHandler = new ConnectFailHandler(multiCallback2, deviceInfo2);
                    app.model.DevicePopModelImpl popModel = devicePopViewModel.blockList;
                    // An address that is not a valid Bluetooth MAC fails at once, before the
                    // scanned-device lookup.
                    if (!BluetoothUtil.isBluetoothAddress(mac)) {
                        connectFailHandler.showConnectFailed();
                        return;
                    }
                    DeviceInfo deviceInfo3 = (DeviceInfo) ((Map) popModel.scannedDevices).get(mac);
                    // No entry under this MAC, or a product ID with no ProductType, reports a
                    // connect failure, which also closes the loading dialog.
                    if (deviceInfo3 == null) {
                        connectFailHandler.showConnectFailed();
                        return;
                    }
                    // fromProductId returning null means the scanned product ID has no known
                    // ProductType.
                    ProductType productType = ProductType.fromProductId(deviceInfo3.getProductId());
                    if (productType == null) {
                        connectFailHandler.showConnectFailed();
                        return;
                    }
                    HashSet hashSet = ConnectionState.connectedStates;
                    AppState.instance.prepareConnect();
                    RCSPController controller = RCSPController.getInstance();
                    BluetoothDevice usingDevice = controller.getUsingDevice();
                    // Only a different device is disconnected; if the chosen MAC is already the
                    // device in use, its link is kept.
                    if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                        controller.disconnectDevice(usingDevice);
                    }
                    ((HashMap) popModel.connectHandlers).put(mac, connectFailHandler);
                    HashMap hashMap = DeviceManager.devices;
                    DeviceManager.instance.setConnectedMac(mac);
                    ((Handler) popModel.handler).postDelayed(new DeviceRemovalTask(mac, 1), 2000L);
                    return;
                }
                return;
        }
    }
}
