/*
 * Serves four controls on the device-finding map screen, chosen by mode. Mode 0 closes the screen,
 * and mode 1 recentres on the phone's own position and subscribes to location updates. Mode 2
 * opens a map-app chooser for the selected device's coordinates, and any other mode undoes a flip
 * of the nearby switch and shows a not-connected toast. All state lives in the activity and its
 * view model; this class only reads and writes it.
 */
package app.listeners;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import app.binding.MapScreenBinding;
import app.manager.LocationManagerHolder;
import app.viewmodel.DeviceFindViewModel;
import com.seke.audio.R;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceFindActivity;
import dialogs.MapChooserDialog;

public final class DeviceFindClickListener implements View.OnClickListener {
    public final DeviceFindActivity activity;
    public final int mode;

    public DeviceFindClickListener(DeviceFindActivity deviceFindActivity, int mode) {
        this.mode = mode;
        this.activity = deviceFindActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.finish();
                return;
            }
            case 1: {
                DeviceFindActivity deviceFindActivity = this.activity;
                Pair pair = (Pair) deviceFindActivity.findViewModel.getMyLocation().getValue();
                if (pair != null) {
                    // The Pair holds latitude first and longitude second, as Doubles. A null value
                    // means there is no fix yet, so the map stays where it is, but the listener
                    // below is still registered.
                    deviceFindActivity.moveMapTo(((Double) pair.first).doubleValue(), ((Double) pair.second).doubleValue());
                }
                DeviceFindViewModel deviceFindViewModel = deviceFindActivity.findViewModel;
                LocationManagerHolder.INSTANCE.addListener(deviceFindViewModel.callback);
                return;
            }
            case 2: {
                DeviceFindActivity deviceFindActivity = this.activity;
                Pair pair = DeviceFindViewModel.parseLocation((DeviceInfo) deviceFindActivity.findViewModel.selectedDevice.getValue());
                if (pair != null) {
                    double latitude = ((Double) pair.first).doubleValue();
                    double longitude = ((Double) pair.second).doubleValue();
                    MapChooserDialog mapChooserDialog = deviceFindActivity.mapChooserDialog;
                    // isAdded stops a double tap from showing the same dialog fragment twice.
                    // resumed avoids a show after the activity may have saved its state, which
                    // FragmentManager would reject.
                    if (!mapChooserDialog.isAdded() && deviceFindActivity.resumed) {
                        mapChooserDialog.latitude = latitude;
                        mapChooserDialog.longitude = longitude;
                        mapChooserDialog.show(deviceFindActivity.getSupportFragmentManager(), deviceFindActivity.simpleName);
                        return;
                    }
                    return;
                }
                return;
            }
            // DeviceFindObserver installs mode 3 on the nearby switch while the device is
            // disconnected, so this turns back the flip the user just made.
            default: {
                ((MapScreenBinding) this.activity.binding).nearSwitch.setChecked(false);
                Toast.makeText(this.activity, R.string.device_not_connected2, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
