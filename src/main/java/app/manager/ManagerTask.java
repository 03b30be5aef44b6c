package app.manager;

import com.seke.audio.R;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.database.AppDatabase;
import com.selviro.seke.database.entity.DeviceInfoEntity;

import com.selviro.seke.ui.DeviceScanActivity;

import app.bluetooth.DeviceConnectionManager;
import app.listeners.DeviceScanActivityHolder;
import app.product.ProductType;

/**
 * Tasks of the device, location and connection managers; type picks the case and target is what
 * that case works on.
 * 18 save a device (DeviceInfo), 19 load the saved devices into the registry (DeviceManager),
 * 20 the location request timed out (LocationManager), 21 the BLE link of a connect started from
 * the scan screen was lost: the scan screen is told it failed (DeviceConnectionManager).
 */
public final class ManagerTask implements Runnable {
    public final int type;
    public final Object target;

    public ManagerTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 18:
                AppDatabase.getInstance().deviceInfoDao().save(new DeviceInfoEntity((DeviceInfo) target));
                return;
            case 19:
                for (DeviceInfoEntity entity : AppDatabase.getInstance().deviceInfoDao().getAll()) {
                    DeviceInfo info = new DeviceInfo();
                    info.setMac(entity.getMac());
                    info.setBleMac(entity.getBleMac());
                    info.setProductId(entity.getProductId());
                    info.setDeviceName(entity.getDeviceName());
                    info.setLocation(entity.getLocation());
                    info.setLongitude(entity.getLongitude());
                    info.setLatitude(entity.getLatitude());
                    info.setLastRecordTime(entity.getLastRecordTime());
                    ProductType product = ProductType.fromProductId(entity.getProductId());
                    if (product != null) {
                        info.setProductName(product.getProductName());
                        info.setIconResId(product.getIconResId());
                        info.setImageResId(product.getImageResId());
                    }
                    ((DeviceManager) target).addDevice(info);
                }
                return;
            case 20:
                ((LocationManager) target).stopLocation();
                return;
            case 21:
                DeviceConnectionManager manager = (DeviceConnectionManager) target;
                if (manager.pendingResult != null) {
                    DeviceScanActivity activity = ((DeviceScanActivityHolder) manager.pendingResult.holder).activity;
                    if (!activity.isDestroyed()) {
                        activity.loadingDialog.dismiss();
                    }
                    ToastUtil.showToast(activity, activity.getString(R.string.device_connect_fail));
                    manager.pendingResult = null;
                }
                return;
        }
    }
}
