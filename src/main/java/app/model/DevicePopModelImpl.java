package app.model;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.seke.data.BleAdvMsg;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.DevicePopInfo;

import app.manager.BaseModel;
import app.manager.ConnectionState;
import app.manager.DeviceEventCallback;
import app.manager.DeviceManager;
import app.product.ProductType;

import java.util.HashMap;

/**
 * The nearby-device popup model: a main-thread handler, the RCSP controller, the scanned
 * devices by MAC, the pending connects by MAC, the MACs blocked until a time and the
 * popup callback. A known product advertising without a classic link, not saved yet and not
 * blocked, is offered through the popup callback.
 */
public final class DevicePopModelImpl extends BaseModel {
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Object controller = RCSPController.getInstance();
    public final Object scannedDevices = new HashMap();
    public final Object connectHandlers = new HashMap();
    public final Object blockedUntil = new HashMap();
    public Observer popupObserver;

    public DevicePopModelImpl() {
        RCSPController.getInstance().addBTRcspEventCallback(new DeviceEventCallback(2, this));
        ConnectionState.observers.add(this);
    }

    @Override
    public final void onDiscover(BluetoothDevice device, BleAdvMsg advMsg) {
        String mac = advMsg.getEdrMac();
        ProductType product = ProductType.fromProductId(advMsg.getPid());
        Long until = (Long) ((HashMap) blockedUntil).get(mac);
        if (product == null || advMsg.getEdrConnectState() == 1 || DeviceManager.getDevice(mac) != null
                || (until != null && until > System.currentTimeMillis()) || popupObserver == null) {
            return;
        }
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setBleMac(device.getAddress());
        info.setDeviceName(device.getName() == null ? product.getProductName() : device.getName());
        info.setProductId(product.getPid());
        info.setProductName(product.getProductName());
        info.setIconResId(product.getIconResId());
        info.setImageResId(product.getImageResId());
        ((HashMap) scannedDevices).put(mac, info);
        popupObserver.onChanged(new DevicePopInfo(true, info, product));
    }
}
