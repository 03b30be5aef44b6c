/*
 * Routes values from LiveData observers, an orientation listener, activity results and direct
 * calls into one target object fixed at construction. The type field selects the branch only in
 * onChanged. The target's runtime class must match the branch used, because each method and case
 * casts target and otherwise fails with ClassCastException. onOrientationChanged, onListChanged,
 * accept and onEqInfo ignore type and cast target directly.
 */
package app.callback;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.selviro.lib.util.OrientationUtil;
import com.selviro.seke.data.EqInfo;
import com.selviro.seke.ui.DeviceScanActivity;

import app.config.EqDefaults;
import app.eq.EqPreset;
import app.manager.LocationCallback;
import app.manager.LocationManager;
import app.model.EqModelImpl;
import app.viewmodel.DeviceBluetoothViewModel;
import app.viewmodel.DeviceConnectViewModel;
import app.viewmodel.DeviceFindViewModel;
import app.viewmodel.EqViewModel;
import app.viewmodel.KeySettingViewModel;

import dialogs.EqDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Merged callbacks; type picks the case and target is what that case works on.
 * 12 LocationManager heading, 19 ring state into DeviceFindViewModel, 14 scan results into DeviceScanActivity's list, 13 the headset's EQ (framed link) into EqModelImpl, 16 EQ gains into the EqDialogFragment sliders, 20 saved devices into DeviceBluetoothViewModel, 22 scan results into DeviceConnectViewModel, 23 EQ into EqViewModel, 24 key settings into KeySettingViewModel.
 */
public final class IntCallback implements Observer, OrientationUtil.OnOrientationListener, ActivityResultCallback {
    /**
     * onChanged does nothing for a type that has no case there.
     */
    public final int type;
    public final Object target;

    public IntCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Relays the same angle to each registered listener, in the order the list gives.
     */
    @Override
    public final void onOrientationChanged(float angle) {
        for (Object listener : ((LocationManager) target).listeners) {
            ((LocationCallback) listener).onOrientationChanged(angle);
        }
    }

    public final void onListChanged(List list) {
        ((DeviceBluetoothViewModel) target).liveData.setValue(list);
    }

    public final void accept(List list) {
        ((DeviceConnectViewModel) target).scanResult.setValue(list);
    }

    /**
     * Unlike the setValue paths, postValue may be called off the main thread; LiveData delivers
     * the value later on the main thread.
     */
    public final void onEqInfo(EqInfo info) {
        ((EqViewModel) target).liveData.postValue(info);
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 19:
                ((DeviceFindViewModel) target).ringState.setValue(value);
                return;
            case 24:
                ((KeySettingViewModel) target).resultLiveData.setValue(value);
                return;
            case 14:
                ((DeviceScanActivity) target).deviceAdapter.submitList((List) value);
                return;
            // In the frame, byte 0 is the preset mode and each later byte is one signed gain. For
            // example, {2, -3, 0, 4} gives preset fromMode(2) and gains -3.0, 0.0 and 4.0.
            case 13:
                byte[] eq = (byte[]) value;
                // A null or empty frame has no preset byte, so nothing is notified.
                if (eq == null || eq.length == 0) {
                    return;
                }
                EqInfo info = new EqInfo();
                info.setEqPreset(EqPreset.fromMode(eq[0]));
                info.setFreq(EqDefaults.freqs);
                float[] gains = new float[eq.length - 1];
                for (int i = 0; i < gains.length; i++) {
                    gains[i] = eq[i + 1];
                }
                info.setGain(gains);
                ((EqModelImpl) target).notifyEqInfo(info);
                return;
            // The slider view takes boxed floats, so the gain array is copied into a list in band
            // order.
            case 16:
                ArrayList<Float> values = new ArrayList<>();
                for (float gain : ((EqInfo) value).getGain()) {
                    values.add(gain);
                }
                ((EqDialogFragment) target).eqView.setValues(values);
                return;
        }
    }

    /**
     * 15: result of SplashActivity's launcher, which nothing launches.
     */
    @Override
    public final void onActivityResult(Object result) {
    }
}
