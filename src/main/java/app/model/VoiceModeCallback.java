/*
 * Answers RCSP action requests issued by DeviceModel, with the kind given at construction deciding
 * how each result is read. Kind 0 expects an ADVInfoResponse and turns its left, right and
 * charging-case quantities into a BatteryInfo for the model's batteryCallback. Kinds 1, 2 and any
 * other value expect a Boolean result and only log it through handleBooleanResult. Errors are
 * silent for kinds 0 and 1 and are logged for kind 2 and the rest.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.BatteryInfo;

import app.viewmodel.DeviceStatusCallback;

public final class VoiceModeCallback implements OnRcspActionCallback {
    /**
     * Must match the request this callback answers, because onSuccess casts the payload according
     * to it.
     */
    public final int kind;
    public final DeviceModel model;

    public VoiceModeCallback(DeviceModel deviceModel, int kind) {
        this.kind = kind;
        this.model = deviceModel;
    }

    /**
     * The Boolean result itself is not inspected; only the kind chooses the log line. Kind 1 logs
     * the device's string form instead of a message.
     */
    public final void handleBooleanResult(BluetoothDevice bluetoothDevice, Boolean bool) {
        switch (this.kind) {
            case 1:
                Log.i("999888999", bluetoothDevice.toString());
                return;
            case 2:
                LogUtil.info("DeviceModelImpl", "getCurrentVoiceMode onSuccess");
                return;
            default:
                LogUtil.info("DeviceModelImpl", "setCurrentVoiceMode onSuccess");
                return;
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Kinds 0 and 1 swallow errors, so a failed battery read leaves batteryCallback without
        // any update.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                LogUtil.error("DeviceModelImpl", "getCurrentVoiceMode onError " + baseError);
                return;
            default:
                LogUtil.error("DeviceModelImpl", "setCurrentVoiceMode onError " + baseError);
                return;
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        switch (this.kind) {
            // Each BatteryInfo level comes straight from the response. For example, quantities 80,
            // 75 and 60 become left 80, right 75 and case 60.
            case 0:
                ADVInfoResponse response = (ADVInfoResponse) obj;
                LogUtil.info("DeviceModelImpl", "getBattery " + response.getChargingBinQuantity());
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.setLeftBattery(response.getLeftDeviceQuantity());
                batteryInfo.setRightBattery(response.getRightDeviceQuantity());
                batteryInfo.setCaseBattery(response.getChargingBinQuantity());
                ModelCallback modelCallback = this.model.batteryCallback;
                // When no batteryCallback is set, the values are logged and then discarded.
                if (modelCallback != null) {
                    ((DeviceStatusCallback) modelCallback).onValue(batteryInfo);
                    return;
                }
                return;
            case 1:
                handleBooleanResult(bluetoothDevice, (Boolean) obj);
                return;
            case 2:
                handleBooleanResult(bluetoothDevice, (Boolean) obj);
                return;
            default:
                handleBooleanResult(bluetoothDevice, (Boolean) obj);
                return;
        }
    }
}
