/*
 * Action callback for EQ requests that logs the outcome under the EqModelImpl tag, with the
 * operation name chosen by kind.
 */
package app.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

/** Logs the result of an EQ request: 0 configEqInfo, 1 getEqInfo. */
public final class EqConfigCallback implements OnRcspActionCallback {
    /**
     * 0 labels logs configEqInfo; any other value labels them getEqInfo.
     */
    public final int kind;

    public EqConfigCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess(BluetoothDevice device, Object result) {
        LogUtil.info("EqModelImpl", (kind == 0 ? "configEqInfo" : "getEqInfo") + " onSuccess " + result);
    }

    @Override
    public final void onError(BluetoothDevice device, BaseError error) {
        // Errors are logged at error level and not passed on.
        LogUtil.error("EqModelImpl", (kind == 0 ? "configEqInfo" : "getEqInfo") + " onError " + error);
    }
}
