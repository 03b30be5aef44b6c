/*
 * A single ValueCallback class that routes device values into a VoiceModeViewModel. The type
 * chosen at construction decides which of the owner's LiveData each incoming value is set on, so
 * each kind of value needs its own instance.
 */
package app.viewmodel;

import com.selviro.seke.data.BatteryInfo;

import app.model.ValueCallback;

import types.NoiseMode;

/** Posts a device value to the view model: 0 battery, 1 device name, 2 noise mode, other connected. */
public final class DeviceStatusCallback implements ValueCallback {
    /**
     * 0 picks battery, 1 the device name and 2 the noise mode; any other number, such as 3 or -1,
     * picks the connected flag.
     */
    public final int type;
    public final VoiceModeViewModel owner;

    public DeviceStatusCallback(VoiceModeViewModel voiceModeViewModel, int type) {
        this.type = type;
        this.owner = voiceModeViewModel;
    }

    @Override // app.model.ValueCallback
    public final void onValue(Object obj) {
        int i = this.type;
        VoiceModeViewModel voiceModeViewModel = this.owner;
        // Each cast must match the type: a value of the wrong class throws ClassCastException
        // before anything is set. setValue must run on the main thread, so onValue has to be
        // delivered there.
        switch (i) {
            case 0:
                BatteryInfo batteryInfo = (BatteryInfo) obj;
                voiceModeViewModel.battery.setValue(batteryInfo);
                return;
            case 1:
                String str = (String) obj;
                voiceModeViewModel.deviceName.setValue(str);
                return;
            case 2:
                NoiseMode noiseMode = (NoiseMode) obj;
                voiceModeViewModel.noiseMode.setValue(noiseMode);
                return;
            default:
                Boolean bool = (Boolean) obj;
                voiceModeViewModel.connectedLiveData.setValue(bool);
                return;
        }
    }
}
