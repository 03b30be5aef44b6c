// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the result callback of an RCSP request.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;

public interface OnRcspActionCallback<T> {
    void onSuccess(BluetoothDevice device, T result);

    void onError(BluetoothDevice device, BaseError error);
}
