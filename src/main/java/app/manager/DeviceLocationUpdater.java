/*
 * One-shot location listener for a single device MAC. The first fix it receives stops the shared
 * location client and unregisters this listener. It then stamps the fix onto that device's record
 * and persists the record.
 */
package app.manager;

import com.baidu.location.BDLocation;
import com.selviro.seke.data.DeviceInfo;

public final class DeviceLocationUpdater extends LocationCallback {

    public final DeviceManager deviceManager;

    public final String mac;

    public DeviceLocationUpdater(DeviceManager deviceManager, String mac) {
        this.deviceManager = deviceManager;
        this.mac = mac;
    }

    @Override
    public final void onLocationReceived(BDLocation location) {
        LocationManager locationManager = LocationManagerHolder.INSTANCE;
        locationManager.stopLocation();
        locationManager.listeners.remove(this);
        DeviceInfo deviceInfo = DeviceManager.getDevice(this.mac);
        // A MAC that is not in the registry is left alone and the fix is discarded.
        if (deviceInfo == null) {
            return;
        }
        deviceInfo.setLocation(location.getAddrStr());
        // Coordinates are stored as text; a longitude of 116.4 becomes "116.4".
        deviceInfo.setLongitude(String.valueOf(location.getLongitude()));
        deviceInfo.setLatitude(String.valueOf(location.getLatitude()));
        deviceInfo.setLastRecordTime(System.currentTimeMillis());
        DeviceManager.saveDevice(deviceInfo);
    }
}
