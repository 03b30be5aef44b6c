/*
 * Reacts to the device-finding screen's LiveData streams, with one instance per stream chosen by
 * mode. Mode 0 handles connection changes: when disconnected it falls back to the device's stored
 * coordinates and shows the distance to the phone, and when connected it requests a fresh location
 * and rewires the nearby switch. Mode 1 follows the selected device, and mode 2 maps the left and
 * right ring states to one screen state. Mode 3 (a Pair) and any other mode (a Float) only trigger
 * a redraw of the phone's own position.
 */
package app.listeners;

import android.util.Pair;
import android.widget.TextView;

import app.binding.MapScreenBinding;
import app.common.ActivityCheckedListener;
import app.manager.DeviceManager;
import app.manager.DeviceManager2;
import app.state.RingState;
import app.util.MapUtils;
import app.viewmodel.DeviceFindViewModel;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.DeviceFindInfo;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceFindActivity;


public final class DeviceFindObserver implements androidx.lifecycle.Observer {
    public final DeviceFindActivity activity;
    public final int mode;

    public DeviceFindObserver(DeviceFindActivity deviceFindActivity, int mode) {
        this.mode = mode;
        this.activity = deviceFindActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0: {
                Boolean connected = (Boolean) value;
                DeviceFindActivity deviceFindActivity = this.activity;
                // While disconnected, a tap on the nearby switch goes to DeviceFindClickListener
                // mode 3, which unchecks the switch and warns the user.
                if (!connected.booleanValue()) {
                    ((MapScreenBinding) deviceFindActivity.binding).nearSwitch.setOnClickListener(new DeviceFindClickListener(deviceFindActivity, 3));
                    DeviceInfo device = DeviceManager2.getDevice(deviceFindActivity.deviceMac);
                    // A device that is gone or has no stored coordinates leaves the map as it is.
                    if (DeviceFindViewModel.parseLocation(device) == null) {
                        return;
                    }
                    String latitude = device.getLatitude();
                    String longitude = device.getLongitude();
                    deviceFindActivity.moveMapTo(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    ((MapScreenBinding) deviceFindActivity.binding).locationText.setText(device.getLocation());
                    // The phone's position is cached on the activity. Without a fix, the distance
                    // text keeps its previous value.
                    deviceFindActivity.location = (Pair) deviceFindActivity.findViewModel.getMyLocation().getValue();
                    if (deviceFindActivity.location != null) {
                        // The distance between the stored device point and the phone's point is
                        // turned into display text by MapUtils.formatDistance.
                        double distance = DistanceUtil.getDistance(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), new LatLng(((Double) deviceFindActivity.location.first).doubleValue(), ((Double) deviceFindActivity.location.second).doubleValue()));
                        ((MapScreenBinding) deviceFindActivity.binding).distanceText.setText(MapUtils.formatDistance(distance));
                        return;
                    }
                    return;
                }
                DeviceManager2 deviceManager = DeviceManager.INSTANCE;
                // This branch only sends the location request and does not read a reply. It then
                // clears the tap handler from the disconnected state, and ActivityCheckedListener
                // mode 1 takes over checked changes on the switch.
                deviceManager.requestLocation(deviceManager.getConnectedDevice().getMac());
                // Connected again: the tap handler set while disconnected no longer applies.
                ((MapScreenBinding) deviceFindActivity.binding).nearSwitch.setOnClickListener(null);
                ((MapScreenBinding) deviceFindActivity.binding).nearSwitch.setOnCheckedChangeListener(new ActivityCheckedListener(deviceFindActivity, 1));
                return;
            }
            case 1: {
                DeviceInfo changedDevice = (DeviceInfo) value;
                // The observed value is not read. The map and the location text follow the current
                // value of selectedDevice, and an empty string is shown when that value is null.
                Pair pair = DeviceFindViewModel.parseLocation((DeviceInfo) this.activity.findViewModel.selectedDevice.getValue());
                if (pair != null) {
                    this.activity.moveMapTo(((Double) pair.first).doubleValue(), ((Double) pair.second).doubleValue());
                }
                DeviceFindActivity deviceFindActivity = this.activity;
                TextView textView = ((MapScreenBinding) deviceFindActivity.binding).locationText;
                DeviceInfo deviceInfo = (DeviceInfo) deviceFindActivity.findViewModel.selectedDevice.getValue();
                textView.setText(deviceInfo == null ? "" : deviceInfo.getLocation());
                this.activity.updateMyLocation();
                return;
            }
            case 2: {
                DeviceFindInfo deviceFindInfo = (DeviceFindInfo) value;
                DeviceFindActivity deviceFindActivity = this.activity;
                LogUtil.info(deviceFindActivity.simpleName, "deviceFindInfo " + deviceFindInfo);
                // Either side ringing counts as ringing. When neither side reports RINGING, the
                // screen returns to NORMAL.
                if (deviceFindInfo.getLeftState() == RingState.RINGING || deviceFindInfo.getRightState() == RingState.RINGING) {
                    deviceFindActivity.updateRingState(RingState.RINGING);
                    return;
                } else {
                    deviceFindActivity.updateRingState(RingState.NORMAL);
                    return;
                }
            }
            case 3: {
                Pair pair = (Pair) value;
                // The delivered Pair is not used; the redraw is left to updateMyLocation.
                this.activity.updateMyLocation();
                return;
            }
            default: {
                Float angle = (Float) value;
                // The Float angle is not used directly. It only triggers the same redraw as mode
                // 3.
                this.activity.updateMyLocation();
                return;
            }
        }
    }
}
