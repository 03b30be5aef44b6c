package app.device.callback;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ContextWrapper;
import android.content.Intent;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.seke.audio.R;
import com.selviro.lib.util.LogUtil;

import app.listeners.DeviceTypeClickListener;
import app.listeners.PersonalActivityCallback;
import app.media.extractor.MultiCallback;
import app.util.GeneralHelper;
import app.viewmodel.UserResultListener;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.DeviceScanActivity;
import com.selviro.seke.ui.HomeActivity;
import com.selviro.seke.ui.PersonalActivity;
import app.manager.DeviceManager;
import com.google.android.material.navigation.NavigationBarView;
import java.util.ArrayList;
import dialogs.ConfirmCallback;

/**
 * Merged callbacks; type picks the case and target is what that case works on.
 * 22 the "close" question of MoreSettingsActivity (read as target),
 * 26 the noise-mode dialog's device page (read as target), 27 the "please open Bluetooth" prompt of
 * the device list, 28 the product grid's ServiceFragment (read as target).
 * RCSP results: 15 stopping the advert push (DeviceManager), 16 the key settings sent (key-settings model).
 * User results for the profile's listener (target): 23 account deletion, 24 nickname change.
 */
public final class ActionCallback implements listener.EqCallback, ConfirmCallback, OnRcspActionCallback, UserResultListener, permission.PermissionResultCallback, permission.PermissionDeniedCallback, NavigationBarView.OnItemSelectedListener {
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

    /** 23: the result dialog, whose OK leaves for login; 24: the profile is fetched again. */
    @Override
    public final void onSuccess(Object result) {
        PersonalActivity activity = ((PersonalActivityCallback) target).activity;
        if (type == 23) {
            activity.showResultDialog(true, activity.getString(R.string.delete_account_success), new MultiCallback(21, this));
        } else {
            activity.viewModel.getUserInfo(new MultiCallback(22, this));
        }
    }

    @Override
    public final void onFail() {
        PersonalActivity activity = ((PersonalActivityCallback) target).activity;
        activity.showResultDialog(false, activity.getString(type == 23 ? R.string.delete_account_fail : R.string.edit_nickname_fail), null);
    }

    @Override
    public final void onSuccess(BluetoothDevice device, Object result) {
        LogUtil.info(type == 15 ? "DeviceManager" : "KeySettingModelImpl", (type == 15 ? "stopAdvNotify" : "configKeySettings") + " onSuccess " + result);
    }

    @Override
    public final void onError(BluetoothDevice device, BaseError error) {
        LogUtil.error(type == 15 ? "DeviceManager" : "KeySettingModelImpl", (type == 15 ? "stopAdvNotify" : "configKeySettings") + " onError " + error);
    }

    /**
     * 21: HomeActivity's bottom tabs. Home shows page 0 while no device is connected and page 1
     * while one is, Mine shows page 2, without smooth scroll.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        DeviceInfo device = DeviceManager.INSTANCE.getCurrentDevice();
        if (item.getItemId() == R.id.action_home) {
            ((HomeActivity) target).binding.pager.setCurrentItem(device == null || !device.isConnected() ? 0 : 1, false);
        } else if (item.getItemId() == R.id.action_mine) {
            ((HomeActivity) target).binding.pager.setCurrentItem(2, false);
        }
        return true;
    }

    /** Scan permissions asked from the device-type screen: granted, 19 scans for type 4 and 20 for type 1. */
    @Override
    public final void onResult(boolean allGranted) {
        if (allGranted) {
            Activity activity = ((DeviceTypeClickListener) ((GeneralHelper) target).second).activity;
            activity.startActivity(new Intent(activity, DeviceScanActivity.class).putExtra("type", type == 19 ? 4 : 1));
        }
    }

    /** Denied for good: the app's settings page opens, where they can be switched on. */
    @Override
    public final void onDenied(ArrayList denied, boolean neverAskAgain) {
        if (neverAskAgain) {
            permission.AppSettingsPage.open(((DeviceTypeClickListener) ((GeneralHelper) target).second).activity, denied);
        }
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
                ((Fragment) target).startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                return;
        }
    }
}
