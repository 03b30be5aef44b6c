/*
 * Passes location events on to a DeviceFindViewModel. Each orientation change is logged and stored
 * as a Float in the model's direction live data. Each received location becomes a Pair of Doubles
 * (latitude, longitude) in the model's location live data.
 */
package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.manager.LocationCallback;

import com.baidu.location.BDLocation;
import com.selviro.lib.util.LogUtil;

public final class DeviceFindCallback extends LocationCallback {
    public final DeviceFindViewModel viewModel;

    public DeviceFindCallback(DeviceFindViewModel deviceFindViewModel) {
        this.viewModel = deviceFindViewModel;
    }

    @Override // app.manager.LocationCallback
    public final void onOrientationChanged(float direction) {
        LogUtil.info("DeviceFindViewModel", "onDirectChange = " + direction);
        MutableLiveData liveData = this.viewModel.direction;
        // direction may still be null, and updates that arrive before it is set are dropped.
        if (liveData != null) {
            liveData.setValue(Float.valueOf(direction));
        }
    }

    @Override // app.manager.LocationCallback
    public final void onLocationReceived(BDLocation location) {
        MutableLiveData liveData = this.viewModel.locationLiveData;
        // locationLiveData is created lazily by getMyLocation(), so fixes received before that
        // first call are discarded.
        if (liveData != null) {
            liveData.setValue(new Pair<>(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())));
        }
    }
}
