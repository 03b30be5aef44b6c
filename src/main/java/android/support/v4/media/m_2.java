package android.support.v4.media;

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
 * The nearby-device popup model: a main-thread handler (a), the RCSP controller (b), the scanned
 * devices by MAC (c), the pending connects by MAC (d), the MACs blocked until a time (e) and the
 * popup callback (g). A known product advertising without a classic link, not saved yet and not
 * blocked, is offered through g.
 */
public final class m_2 extends BaseModel {
    public final Object a = new Handler(Looper.getMainLooper());
    public final Object b = RCSPController.getInstance();
    public final Object c = new HashMap();
    public final Object d = new HashMap();
    public final Object e = new HashMap();
    public Observer g;

    public m_2() {
        RCSPController.getInstance().addBTRcspEventCallback(new DeviceEventCallback(2, this));
        ConnectionState.observers.add(this);
    }

    @Override
    public final void onDiscover(BluetoothDevice device, BleAdvMsg advMsg) {
        String mac = advMsg.getEdrMac();
        ProductType product = ProductType.fromProductId(advMsg.getPid());
        Long blockedUntil = (Long) ((HashMap) e).get(mac);
        if (product == null || advMsg.getEdrConnectState() == 1 || DeviceManager.getDevice(mac) != null
                || (blockedUntil != null && blockedUntil > System.currentTimeMillis()) || g == null) {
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
        ((HashMap) c).put(mac, info);
        g.onChanged(new DevicePopInfo(true, info, product));
    }
}
