/*
 * Handles taps on device markers on the map. The marker's extras carry a MAC, which is looked up
 * to set the view model's selected device, and the map is then centred on the marker's position.
 */
package app.listeners;

import app.manager.DeviceManager2;
import app.viewmodel.DeviceFindViewModel;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceFindActivity;


public final class DeviceMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    public final DeviceFindActivity activity;

    public DeviceMarkerClickListener(DeviceFindActivity deviceFindActivity) {
        this.activity = deviceFindActivity;
    }

    @Override // com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        DeviceFindActivity deviceFindActivity = this.activity;
        String mac = marker.getExtraInfo().getString("mac");
        DeviceFindViewModel deviceFindViewModel = deviceFindActivity.findViewModel;
        DeviceInfo device = DeviceManager2.getDevice(mac);
        // An unknown MAC leaves the selection unchanged, but the map still recentres on the
        // marker.
        if (device != null) {
            deviceFindViewModel.selectedDevice.setValue(device);
        }
        deviceFindActivity.moveMapTo(marker.getPosition().latitude, marker.getPosition().longitude);
        return false;
    }
}
