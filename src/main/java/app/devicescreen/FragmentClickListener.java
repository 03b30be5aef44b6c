/*
 * Routes taps on the device screen to actions chosen by an int set in DeviceFragment.setListeners.
 * Action 0 opens the noise-mode dialog, 1 returns HomeActivity to page 0, 2 opens key settings, 3
 * opens more settings, and any other value opens the EQ screen. Only action 2 checks the
 * connection first.
 */
package app.devicescreen;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.seke.audio.R;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.ui.EqActivity;
import com.selviro.seke.ui.HomeActivity;
import com.selviro.seke.ui.KeySettingActivity;
import com.selviro.seke.ui.MoreSettingsActivity;

import app.device.callback.ActionCallback;
import dialogs.AncDialogFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final DeviceFragment fragment;

    public FragmentClickListener(DeviceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                DeviceFragment deviceFragment = this.fragment;
                AncDialogFragment modeDialog = deviceFragment.modeDialog;
                // The check skips a second show while the dialog is still added. The dialog starts
                // on the fragment's cached noiseMode, which is null before any mode has been
                // reported.
                if (!modeDialog.isAdded()) {
                    modeDialog.ancMode = deviceFragment.noiseMode;
                    modeDialog.ancController = new ActionCallback(26, deviceFragment);
                    // Unlike the device-list dialogs, this one is shown through the parent
                    // fragment manager.
                    FragmentManager fragmentManager = deviceFragment.getParentFragmentManager();
                    modeDialog.show(fragmentManager, deviceFragment.tag);
                    return;
                }
                return;
            }
            case 1: {
                DeviceFragment deviceFragment = this.fragment;
                FragmentActivity activity = deviceFragment.getActivity();
                // The instanceof check makes this tap do nothing in any other host activity.
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).switchPage(0);
                }
                return;
            }
            case 2: {
                DeviceFragment deviceFragment = this.fragment;
                boolean connected = false;
                // Boolean.TRUE.equals treats a null status and a false status alike: a toast
                // explains, and no activity starts.
                if (Boolean.TRUE.equals(deviceFragment.voiceModeViewModel.getStatus().getValue())) {
                    connected = true;
                } else {
                    ToastUtil.showToast(this.fragment.getActivity(), this.fragment.getString(R.string.device_not_connected));
                }
                if (!connected) {
                    return;
                }
                Intent intent = new Intent(this.fragment.getActivity(), KeySettingActivity.class);
                this.fragment.startActivity(intent);
                return;
            }
            case 3: {
                Intent intent = new Intent(this.fragment.getActivity(), MoreSettingsActivity.class);
                this.fragment.startActivity(intent);
                return;
            }
            default:
                // The EQ screen opens whether or not a device is connected.
                Intent intent = new Intent(this.fragment.getActivity(), EqActivity.class);
                this.fragment.startActivity(intent);
        }
    }
}
