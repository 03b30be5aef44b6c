/*
 * Collects discovery results for supported products into an insertion-ordered map keyed by the
 * advertised EDR MAC. After every discovery event it pushes a fresh list of that map to
 * resultCallback, even when the event itself was rejected. The constructor registers a
 * DeviceEventCallback, built with this model, among the RCSP controller's event callbacks.
 * onConnectStateChange acts only on addresses that other code has put into connecting. On
 * BOND_NONE it closes the activity's loading dialog, shows a failure toast and drops the entry.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.models.ABDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.data.BleAdvMsg;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceScanActivity;

import app.callback.IntCallback;
import app.listeners.DeviceScanActivityHolder;
import app.manager.AppState;
import app.manager.BaseModel;
import app.manager.ConnectionState;
import app.manager.DeviceEventCallback;
import app.product.ProductType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 扫描设备页的业务。
 */
public final class DeviceScanModelImpl extends BaseModel {

    // 它的监听
    public       IntCallback             resultCallback;
    // 它的状态
    public final ConnectionState         scanner    = AppState.connectionState;
    // 它维护的扫描到的设备列表
    public final LinkedHashMap<String, DeviceInfo> devices = new LinkedHashMap<>();
    /**
     * Pending connections keyed by MAC. onConnectStateChange only acts when an entry exists here,
     * and removes it on BOND_NONE.
     */
    public final HashMap<String, DeviceScanActivityHolder> connecting = new HashMap<>();
    // 它的 callback
    public final DeviceEventCallback rcspCallback;

    /**
     * Each instance adds one more event callback to the shared controller; nothing in this class
     * removes it.
     */
    public DeviceScanModelImpl() {
        rcspCallback = new DeviceEventCallback(3, this);
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
    }


    @Override
    public final void onDiscover(BluetoothDevice device, BleAdvMsg advMsg) {
        // Any `break par` skips adding a device but still falls through to publish the current
        // list, so a null device or an unknown pid still triggers resultCallback with the existing
        // entries.
        par: {
            if (device == null) break par;
            // 只处理已知产品的广播
            int pid = advMsg.getPid();
            // The pid must match some ProductType before fromProductId is consulted; a null from
            // fromProductId is rejected as well.
            boolean supported = false;
            for (ProductType type : ProductType.values()) {
                if (type.getPid() == pid) {
                    supported = true;
                    break;
                }
            }
            if (!supported) break par;
            ProductType productType = ProductType.fromProductId(advMsg.getPid());
            if (productType == null) break par;
            String edrMac = advMsg.getEdrMac();
            ABDevice abDevice = new ABDevice(device, edrMac);
            LogUtil.info("DeviceScanModelImpl", "dealDiscoveryDevice = " + advMsg);
            String name = device.getName();
            String deviceName = StringUtil.isNullOrEmpty(name) ? productType.getProductName() : name;
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setMac(advMsg.getEdrMac());
            deviceInfo.setBleMac(device.getAddress());
            deviceInfo.setDeviceName(deviceName);
            deviceInfo.setBrandId(advMsg.getBid());
            deviceInfo.setLicense(advMsg.getLicense());
            deviceInfo.setProductId(productType.getPid());
            deviceInfo.setIconResId(productType.getIconResId());
            deviceInfo.setImageResId(productType.getImageResId());
            deviceInfo.setProductName(productType.getProductName());
            deviceInfo.setConnected(advMsg.getEdrConnectState() == 1);
            deviceInfo.setAbDevice(abDevice);
            // Repeated advertisements for the same EDR MAC replace the stored DeviceInfo. Because
            // LinkedHashMap keeps insertion order on re-put, the device keeps its original
            // position in the list.
            devices.put(deviceInfo.getMac(), deviceInfo);
        }
        if (resultCallback == null) return;
        // A new list is built on each call, so the receiver holds a snapshot that later puts into
        // devices do not change.
        ArrayList<DeviceInfo> temp = new ArrayList<>();
        for (DeviceInfo value : devices.values()) {
            temp.add(value);
        }
        resultCallback.accept(temp);
    }

    @Override
    public final void onConnectStateChange(BluetoothDevice device, int connectState) {
        // Both maps are looked up by this address, so an event only matches a scan entry whose EDR
        // MAC equals the device address.
        String edrMac = device.getAddress();
        DeviceScanActivityHolder holder = connecting.get(edrMac);
        if (holder == null) return;
        DeviceInfo deviceInfo = devices.get(edrMac);
        if (deviceInfo == null) return;
        // connectState is compared against the bond-state constants. BOND_BONDED and any other
        // value leave the pending entry in place.
        switch (connectState) {
            case BluetoothDevice.BOND_BONDED:
                break;

            case BluetoothDevice.BOND_NONE:
                DeviceScanActivity activity = holder.activity;
                // The dialog is dismissed only while the activity is alive, but the toast is shown
                // either way. Removing the entry afterwards makes later events for this MAC
                // ignored.
                if (!activity.isDestroyed()) {
                    activity.loadingDialog.dismiss();
                }
                ToastUtil.showToast(activity, activity.getString(R.string.device_connect_fail));
                connecting.remove(edrMac);
                break;
        }
    }

}
