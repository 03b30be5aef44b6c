/*
 * Serves as both an RCSP action callback and a lifecycle Observer of DevicePower. As an Observer
 * it copies left, right and case power levels into a BatteryInfo and pushes it to the
 * DeviceModel's batteryCallback. As an action callback its behaviour is picked by the kind passed
 * at construction. Kind 0 reads the work mode from an ADVInfoResponse. Every other kind treats the
 * result as a Boolean and only logs it.
 */
package app.model;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.lifecycle.Observer;
import app.viewmodel.DeviceStatusCallback;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.models.DevicePower;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.BatteryInfo;

import codes.CodeTable;

public final class BatteryObserver implements OnRcspActionCallback, Observer {
    /**
     * Chooses the branch in onError, onSuccess and onSetResult. The same instance is expected to
     * be built with the kind that matches the request it answers, since onSuccess casts the result
     * by kind.
     */
    public final int kind;
    public final DeviceModel model;

    public BatteryObserver(DeviceModel deviceModel, int kind) {
        this.kind = kind;
        this.model = deviceModel;
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Kind 0 errors are silent, kind 2 logs under Log.i, and every other kind logs a
        // voice-mode error through LogUtils.
        switch (this.kind) {
            case 0:
                return;
            case 2:
                Log.i("DeviceModelImpl", "onError: " + baseError);
                return;
            default:
                LogUtils.d("DeviceModelImpl", "getAllVoiceModes onError " + baseError);
                return;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        DevicePower devicePower = (DevicePower) obj;
        Log.i("DeviceModelImpl", "onChanged: " + devicePower);
        // A null DevicePower is logged but produces no BatteryInfo, so the callback keeps the last
        // value it was given.
        if (devicePower != null) {
            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.setLeftBattery(devicePower.getLeftSidePower().getPowerLevel());
            batteryInfo.setRightBattery(devicePower.getRightSidePower().getPowerLevel());
            batteryInfo.setCaseBattery(devicePower.getCasePower().getPowerLevel());
            // Looked up at delivery time, so nothing is sent while batteryCallback is null.
            ModelCallback modelCallback = this.model.batteryCallback;
            if (modelCallback != null) {
                ((DeviceStatusCallback) modelCallback).onValue(batteryInfo);
            }
        }
    }

    @Override // com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the success payload to be an ADVInfoResponse; any other type
                // fails this cast.
                ADVInfoResponse response = (ADVInfoResponse) obj;
                int workModel = response.getWorkModel();
                LogUtil.info("DeviceModelImpl", "getWorkMode = " + workModel);
                // Walks the codes listed under table 2 and stops at the first whose converted
                // value equals the reported work model.
                for (int mode : CodeTable.valuesOf(2)) {
                    if (CodeTable.toValue(mode) == workModel) {
                        break;
                    }
                }
                return;
            // Kinds 1, 2 and any other value all cast the payload to Boolean and share
            // onSetResult, which tells only kind 2 apart.
            case 1:
                onSetResult(bluetoothDevice, (Boolean) obj);
                return;
            case 2:
                onSetResult(bluetoothDevice, (Boolean) obj);
                return;
            default:
                onSetResult(bluetoothDevice, (Boolean) obj);
                return;
        }
    }

    /**
     * Kind 2 logs a plain success line. All other kinds, including 0 if called directly, log the
     * voice-mode success message.
     */
    public final void onSetResult(BluetoothDevice bluetoothDevice, Boolean bool) {
        switch (this.kind) {
            case 2:
                Log.i("DeviceModelImpl", "onSuccess: ");
                return;
            default:
                LogUtils.d("DeviceModelImpl", "getAllVoiceModes onSuccess");
                return;
        }
    }
}
