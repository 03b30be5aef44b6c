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
    public final void onOrientationChanged(float f) {
        LogUtil.info("DeviceFindViewModel", "onDirectChange = " + f);
        MutableLiveData liveData = this.viewModel.direction;
        if (liveData != null) {
            liveData.setValue(Float.valueOf(f));
        }
    }

    @Override // app.manager.LocationCallback
    public final void onLocationReceived(BDLocation bDLocation) {
        MutableLiveData liveData = this.viewModel.locationLiveData;
        if (liveData != null) {
            liveData.setValue(new Pair<>(Double.valueOf(bDLocation.getLatitude()), Double.valueOf(bDLocation.getLongitude())));
        }
    }
}
