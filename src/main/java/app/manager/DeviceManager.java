/*
 * Keeps the app-wide registry of Bluetooth devices keyed by MAC in a static map, tracks which MAC
 * is connected, and reacts to connection changes. register subscribes this object to
 * connection-state changes and, through a type 0 DeviceEventCallback, to the RCSP controller's
 * events; it also starts a background task. A connection change updates the device's flag and
 * requests a location fix tagged to that MAC. It then pushes a snapshot of all devices to every
 * listener. Each save runs on its own new thread.
 */
package app.manager;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.seke.data.DeviceInfo;

import app.device.callback.ActionCallback;
import app.callback.IntCallback;
import app.model.RcspEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class DeviceManager extends BaseModel {

    /**
     * Shared by all instances and static methods; keys are MAC strings, and addDevice only inserts
     * keys that pass the Bluetooth address check.
     */
    public static final HashMap devices = new HashMap();
    public static final HashSet listeners = new HashSet();
    /** The one registry; DeviceManagerHolder, DeviceRegistry and DeviceRepository name it too. */
    public static final DeviceManager2 INSTANCE = new DeviceManager2();
    public static final DeviceManager2 instance = INSTANCE, manager = INSTANCE;
    /**
     * Null until a valid address is set, and getConnectedDevice yields null while it is.
     */
    public String connectedMac;
    public final DeviceEventCallback callback = new DeviceEventCallback(0, this);
    public final RCSPController controller = RCSPController.getInstance();

    public static DeviceInfo getDevice(String mac) {
        return (DeviceInfo) devices.get(mac);
    }

    /** The known device with this BLE MAC, or null. */
    public static DeviceInfo findByBleMac(String bleMac) {
        for (Object info : devices.values()) {
            if (((DeviceInfo) info).getBleMac() != null && ((DeviceInfo) info).getBleMac().equals(bleMac)) {
                return (DeviceInfo) info;
            }
        }
        return null;
    }

    /**
     * The status is only logged; each listener with a devices callback gets its own fresh list
     * copy of the registry's values, so a listener changing its list does not touch the map.
     */
    public static void notifyConnectionChange(int status) {
        HashMap map = devices;
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            RcspEventListener rcspEventListener = (RcspEventListener) it.next();
            LogUtil.info("DeviceListModelImpl", "onConnectionChange " + status);
            IntCallback intCallback = rcspEventListener.devicesCallback;
            if (intCallback != null) {
                intCallback.onListChanged(new ArrayList(map.values()));
            }
        }
    }

    public static void saveDevice(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Runs on a fresh thread per call, so two saves in a row are not ordered against each
        // other.
        new Thread(new ManagerTask(18, deviceInfo)).start();
    }

    public static void renameDevice(String mac, String name) {
        DeviceInfo device = getDevice(mac);
        if (device == null) {
            return;
        }
        // Empty, null or over-32-character names are ignored without notice; a 33-character name
        // leaves the old name in place.
        if (!StringUtil.isNullOrEmpty(name) && name.length() <= 32) {
            device.setDeviceName(name);
            saveDevice(device);
        }
    }

    @Override
    public final void onDeviceConnectionChange(BluetoothDevice device, int status) {
        DeviceInfo deviceInfo = getDevice(device.getAddress());
        // Unknown MACs return early, so listeners hear nothing about them.
        if (deviceInfo == null) {
            return;
        }
        // Status 2 marks the device connected and 0 marks it disconnected, each requesting a fresh
        // location; any other status changes no flag but still notifies listeners.
        if (status == 2) {
            deviceInfo.setConnected(true);
            LogUtil.info("DeviceManager", "connected123");
            DeviceManagerHolder.INSTANCE.setConnectedMac(deviceInfo.getMac());
            deviceInfo.getMac().equals(this.connectedMac);
            requestLocation(device.getAddress());
        } else if (status == 0) {
            deviceInfo.setConnected(false);
            LogUtil.info("DeviceManager", "disconnected1");
            requestLocation(device.getAddress());
        }
        notifyConnectionChange(status);
    }

    public final void addDevice(DeviceInfo deviceInfo) {
        if (deviceInfo != null && BluetoothUtil.isBluetoothAddress(deviceInfo.getMac())) {
            // A MAC already present is replaced by the new record.
            devices.put(deviceInfo.getMac(), deviceInfo);
            if (deviceInfo.isConnected()) {
                requestLocation(deviceInfo.getMac());
            }
        }
    }

    public final DeviceInfo getConnectedDevice() {
        return (DeviceInfo) devices.get(this.connectedMac);
    }

    /** Saves the known device with this MAC again, with its current state. */
    public final void refreshDevice(String mac) {
        saveDevice(getDevice(mac));
    }

    public final void requestLocation(String mac) {
        DeviceManagerHolder.INSTANCE.getConnectedDevice();
        LocationManager locationManager = LocationManagerHolder.INSTANCE;
        locationManager.addListener(new DeviceLocationUpdater(this, mac));
        // Arms the timeout on the main thread after 2000 ms; stopLocation removes it, and the
        // updater's first fix triggers stopLocation.
        locationManager.handler.postDelayed(locationManager.timeoutTask, 2000L);
    }

    public final void register() {
        ConnectionStateHolder.INSTANCE.getClass();
        ConnectionState.observers.add(this);
        RCSPController.getInstance().addBTRcspEventCallback(this.callback);
        new Thread(new ManagerTask(19, this)).start();
    }

    public final void setConnectedMac(String mac) {
        // An invalid address leaves the previous connected MAC unchanged.
        if (BluetoothUtil.isBluetoothAddress(mac)) {
            this.connectedMac = mac;
            if (getConnectedDevice() != null) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((RcspEventListener) it.next()).getClass();
                }
            }
        }
    }

    public final void stopAdvBroadcast(String mac) {
        this.controller.controlAdvBroadcast(BluetoothUtil.getBluetoothDevice(mac), false, new ActionCallback(15, this));
    }
}
