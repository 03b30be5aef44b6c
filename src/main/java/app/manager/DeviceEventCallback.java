/*
 * Receives RCSP Bluetooth events for one of four owners and routes each event to owner-specific
 * handling, chosen by type and reached by casting target. Connection results update the shared
 * device registry and close connect dialogs. Voice-mode, broadcast and command events feed the
 * device model's callbacks. Branches not listed for a type fall to the base class handler, and a
 * type-4 instance from the no-argument constructor does nothing beyond that.
 */
package app.manager;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.seke.audio.R;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.data.BatteryInfo;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceScanActivity;
import com.selviro.seke.ui.HomeActivity;

import app.media.extractor.MultiCallback;
import types.NoiseMode;
import app.model.DeviceModel;
import app.model.ModelCallback;
import app.model.DeviceScanModelImpl;
import app.devicescreen.ConnectFailHandler;
import app.devicescreen.DeviceListFragment;
import app.product.ProductType;
import app.listeners.DeviceScanActivityHolder;
import app.viewmodel.DeviceStatusCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceEventCallback extends BTRcspEventCallback {

    /** Selects the owner of the events: 0 device manager, 1 device model, 2 popup model, 3 scan model. */
    public final int type;

    /**
     * Cast in each branch to the class its type implies (0 DeviceManager, 1 DeviceModel, 2
     * DevicePopModelImpl, 3 DeviceScanModelImpl); a mismatch shows up as ClassCastException only
     * when such an event arrives.
     */
    public final Object target;

    public DeviceEventCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final boolean refreshProductInfo() {
        DeviceInfo connectedDevice = DeviceManagerHolder.INSTANCE.getConnectedDevice();
        if (connectedDevice == null) {
            return false;
        }
        ProductType.fromProductId(connectedDevice.getProductId()).getClass();
        return false;
    }

    @Override
    public final void onConnection(BluetoothDevice device, int status) {
        // Each branch calls the base handler first, then applies the owner's logic.
        switch (this.type) {
            case 0:
                super.onConnection(device, status);
                // Only status 1 is handled for the manager: the MAC becomes the connected one and,
                // if the registry knows it, its advertising broadcast is turned off.
                if (status == 1) {
                    DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
                    String address = device.getAddress();
                    deviceManager.setConnectedMac(address);
                    // Only MACs already in the static registry have their broadcast stopped.
                    if (DeviceManager.getDevice(address) != null) {
                        ((DeviceManager) this.target).stopAdvBroadcast(address);
                    }
                    break;
                }
                break;
            case 1:
                super.onConnection(device, status);
                LogUtil.info("DeviceModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                // Statuses 0 and 2 report disconnected, and 1 and 4 report connected; any other
                // value, such as 3, sends no notification.
                if (status == 0 || status == 2) {
                    ((DeviceModel) this.target).notifyConnectionChanged(false);
                    break;
                } else if (status == 1 || status == 4) {
                    ((DeviceModel) this.target).notifyConnectionChanged(true);
                    break;
                }
                break;
            case 2:
                super.onConnection(device, status);
                LogUtil.info("DevicePopModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                app.model.DevicePopModelImpl popModel = (app.model.DevicePopModelImpl) this.target;
                // Only a MAC with a pending connect attempt is acted on; events for other devices
                // end here.
                ConnectFailHandler connectFailHandler = (ConnectFailHandler) ((HashMap) popModel.connectHandlers).get(device.getAddress());
                if (connectFailHandler != null) {
                    // Status 2 fails the attempt and 1 or 4 completes it; any other status keeps
                    // the handler, so a later event can still resolve it.
                    if (status != 1 && status != 4) {
                        if (status == 2) {
                            connectFailHandler.showConnectFailed();
                            ((HashMap) popModel.connectHandlers).remove(device.getAddress());
                            break;
                        }
                    } else {
                        // Found through the scanned-device map keyed by MAC; without a scan record
                        // the device is not registered, but the screen still moves on.
                        DeviceInfo deviceInfo = (DeviceInfo) ((Map) popModel.scannedDevices).get(device.getAddress());
                        if (deviceInfo != null) {
                            // Marking the record connected before addDevice matters, because
                            // addDevice requests a location fix only for connected records.
                            deviceInfo.setConnected(true);
                            DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
                            // Registering before setConnectedMac below lets the registry resolve
                            // the new connected device.
                            deviceManager.addDevice(deviceInfo);
                            DeviceManager.saveDevice(deviceInfo);
                            deviceManager.stopAdvBroadcast(device.getAddress());
                        }
                        // The handler carries the presenter whose target is the device list
                        // fragment that opened the loading dialog.
                        MultiCallback presenter = connectFailHandler.presenter;
                        ((DeviceListFragment) presenter.target).loadingDialog.dismiss();
                        DeviceListFragment deviceListFragment = (DeviceListFragment) presenter.target;
                        String mac = connectFailHandler.info.getMac();
                        FragmentActivity activity = deviceListFragment.getActivity();
                        DeviceManagerHolder.INSTANCE.setConnectedMac(mac);
                        // A detached fragment returns null here and skips the page switch; only a
                        // HomeActivity host switches page.
                        if (activity instanceof HomeActivity) {
                            ((HomeActivity) activity).switchPage(1);
                        }
                        ((HashMap) popModel.connectHandlers).remove(device.getAddress());
                        break;
                    }
                }
                break;
            case 3:
                super.onConnection(device, status);
                LogUtil.info("DeviceScanModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
                DeviceScanModelImpl deviceScanModelImpl = (DeviceScanModelImpl) this.target;
                // connecting maps a MAC to the holder of the scan activity that started the
                // connect; a MAC with no entry leaves the event unhandled.
                DeviceScanActivityHolder deviceScanActivityHolder = (DeviceScanActivityHolder) deviceScanModelImpl.connecting.get(device.getAddress());
                if (deviceScanActivityHolder != null) {
                    HashMap connecting = deviceScanModelImpl.connecting;
                    DeviceScanActivity deviceScanActivity = deviceScanActivityHolder.activity;
                    if (status != 1 && status != 4) {
                        if (status == 2) {
                            // The dialog is dismissed only while the activity is alive, since a
                            // destroyed activity's window is gone.
                            if (!deviceScanActivity.isDestroyed()) {
                                deviceScanActivity.loadingDialog.dismiss();
                            }
                            // The failure toast uses the activity as context and is shown even
                            // when the dialog was not dismissed.
                            ToastUtil.showToast(deviceScanActivity, deviceScanActivity.getString(R.string.device_connect_fail));
                            connecting.remove(device.getAddress());
                            break;
                        }
                    } else {
                        // Looked up in the scan model's own device map, followed by the same
                        // registration steps as the popup path.
                        DeviceInfo deviceInfo = (DeviceInfo) deviceScanModelImpl.devices.get(device.getAddress());
                        if (deviceInfo != null) {
                            deviceInfo.setConnected(true);
                            DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
                            deviceManager.addDevice(deviceInfo);
                            DeviceManager.saveDevice(deviceInfo);
                            deviceManager.stopAdvBroadcast(device.getAddress());
                        }
                        if (!deviceScanActivity.isDestroyed()) {
                            deviceScanActivity.loadingDialog.dismiss();
                        }
                        // Finishing takes the user off the scan screen once the device is
                        // connected.
                        deviceScanActivity.finish();
                        connecting.remove(device.getAddress());
                    }
                }
                break;
            default:
                super.onConnection(device, status);
                break;
        }
    }

    @Override
    public final void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
        switch (this.type) {
            case 1:
                LogUtil.info("DeviceModelImpl", "onCurrentVoiceMode " + voiceMode);
                DeviceModel deviceModel = (DeviceModel) this.target;
                // The first NoiseMode whose value equals mode wins, scanning in declaration order.
                int mode = voiceMode.getMode();
                // Unknown mode values fall back to OFF
                NoiseMode noiseMode = NoiseMode.OFF;
                for (NoiseMode candidate : NoiseMode.values()) {
                    if (candidate.value == mode) {
                        noiseMode = candidate;
                        break;
                    }
                }
                // The base handler is not called for this owner; with no callback set, the mode is
                // dropped.
                ModelCallback noiseModeCallback = deviceModel.noiseModeCallback;
                if (noiseModeCallback != null) {
                    ((DeviceStatusCallback) noiseModeCallback).onValue(noiseMode);
                }
                break;
            default:
                super.onCurrentVoiceMode(device, voiceMode);
                break;
        }
    }

    @Override
    public final void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg devBroadcastMsg) {
        switch (this.type) {
            case 1:
                super.onDeviceBroadcast(device, devBroadcastMsg);
                // A new BatteryInfo for each broadcast carries the left, right and case quantities
                // as reported, with no conversion.
                BatteryInfo batteryInfo = new BatteryInfo();
                Log.i("DeviceModelImpl", "onDeviceBroadcast: " + devBroadcastMsg.toString());
                batteryInfo.setLeftBattery(devBroadcastMsg.getLeftDeviceQuantity());
                batteryInfo.setRightBattery(devBroadcastMsg.getRightDeviceQuantity());
                batteryInfo.setCaseBattery(devBroadcastMsg.getChargingBinQuantity());
                // Without a battery callback the reading is discarded; nothing caches it.
                ModelCallback batteryCallback = ((DeviceModel) this.target).batteryCallback;
                if (batteryCallback != null) {
                    ((DeviceStatusCallback) batteryCallback).onValue(batteryInfo);
                }
                break;
            default:
                super.onDeviceBroadcast(device, devBroadcastMsg);
                break;
        }
    }

    @Override
    public final void onDeviceCommand(BluetoothDevice device, CommandBase commandBase) {
        switch (this.type) {
            case 1:
                super.onDeviceCommand(device, commandBase);
                Log.i("DeviceModelImpl", "onDeviceCommand: " + commandBase.getId());
                if (commandBase.getId() == 194) {
                    RCSPController rcspController = RCSPController.getInstance();
                    if (rcspController.isUsingDevice(device)) {
                        NotifyAdvInfoParam param = ((NotifyAdvInfoCmd) commandBase).getParam();
                        ADVInfoResponse advInfoResponse = new ADVInfoResponse();
                        advInfoResponse.setLeftDeviceQuantity(param.getLeftDeviceQuantity());
                        advInfoResponse.setRightDeviceQuantity(param.getRightDeviceQuantity());
                        advInfoResponse.setChargingBinQuantity(param.getChargingBinQuantity());
                        advInfoResponse.setLeftCharging(param.isLeftCharging());
                        advInfoResponse.setRightCharging(param.isRightCharging());
                        Log.i("DeviceModelImpl", "onDeviceCommand12: " + param.toString());
                    }
                }
                // Checked independently of the id above; for id 196 the model re-syncs its
                // settings, but only when the event comes from the device the controller is
                // currently using.
                if (commandBase.getId() == 196) {
                    Log.i("DeviceModelImpl", "onDeviceCommand13: ");
                    RCSPController rcspController = RCSPController.getInstance();
                    if (rcspController.isUsingDevice(device)) {
                        ((DeviceModel) this.target).syncDeviceSettings();
                    }
                }
                break;
            default:
                super.onDeviceCommand(device, commandBase);
                break;
        }
    }

    @Override
    public final void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState doubleConnectionState) {
        switch (this.type) {
            case 1:
                super.onDoubleConnectionChange(device, doubleConnectionState);
                break;
            default:
                super.onDoubleConnectionChange(device, doubleConnectionState);
                break;
        }
    }

    @Override
    public final void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModeList) {
        switch (this.type) {
            case 1:
                super.onVoiceModeList(device, voiceModeList);
                DeviceModel deviceModel = (DeviceModel) this.target;
                // Replaces any earlier list on the model; no callback is told.
                deviceModel.voiceModes = voiceModeList;
                LogUtil.info("DeviceModelImpl", "VoiceModeList = " + deviceModel.voiceModes);
                break;
            default:
                super.onVoiceModeList(device, voiceModeList);
                break;
        }
    }

    /**
     * Type 4 matches no case, so every override only forwards to the base class; the controller
     * stored as target is never cast.
     */
    public DeviceEventCallback() {
        this.type = 4;
        this.target = RCSPController.getInstance();
    }
}
