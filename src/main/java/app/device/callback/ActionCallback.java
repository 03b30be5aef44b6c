package app.device.callback;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.seke.audio.R;
import com.selviro.lib.util.LogUtil;

import app.viewmodel.UserResultListener;
import dialogs.ConfirmCallback;

/**
 * Merged callbacks; type picks the case and target is what that case works on.
 * 22 the "close" question of MoreSettingsActivity (read as target),
 * 26 the noise-mode dialog's device page (read as target), 27 the "please open Bluetooth" prompt of
 * the device list, 28 the product grid's ServiceFragment (read as target).
 * RCSP results: 15 stopping the advert push (DeviceManager), 16 the key settings sent (key-settings model).
 * User results: 23 account deletion, 24 nickname change, both handed on to the profile's listener (target).
 */
public final class ActionCallback implements listener.EqCallback, ConfirmCallback, OnRcspActionCallback, UserResultListener {
    public final int type;
    public final Object target;

    public ActionCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** The token of a context bound to the music service (PlayerHolder.bindMusicService). */
    public ActionCallback(ContextWrapper context) {
        this(0, context);
    }

    @Override
    public final void onSuccess(Object result) {
        ((UserResultListener) target).onSuccess(result);
    }

    @Override
    public final void onFail() {
        ((UserResultListener) target).onFail();
    }

    @Override
    public final void onSuccess(BluetoothDevice device, Object result) {
        LogUtil.info(type == 15 ? "DeviceManager" : "KeySettingModelImpl", (type == 15 ? "stopAdvNotify" : "configKeySettings") + " onSuccess " + result);
    }

    @Override
    public final void onError(BluetoothDevice device, BaseError error) {
        LogUtil.error(type == 15 ? "DeviceManager" : "KeySettingModelImpl", (type == 15 ? "stopAdvNotify" : "configKeySettings") + " onError " + error);
    }

    @Override
    public final void onCancel() {
        switch (type) {
            case 22:
                // Cancelling the "close" question of MoreSettingsActivity turns its switch back off.
                ((Switch) ((Activity) target).findViewById(R.id.sw_close)).setChecked(false);
                return;
        }
    }

    @Override
    public final void onConfirm() {
        switch (type) {
            case 27:
                ((Fragment) target).startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                return;
        }
    }
}
