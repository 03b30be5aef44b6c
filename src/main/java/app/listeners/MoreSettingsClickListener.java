/*
 * Routes taps on the more settings screen, with each listener instance fixed to one mode when
 * built. Screens open through explicit Intents started from the activity. The rename and confirm
 * dialogs are fragments kept on the activity and reused between taps, so each is shown only when
 * not already added. The confirm dialog gets a DeviceCommandConfirmListener, which sends the
 * device command on confirmation.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.manager.DeviceManager;
import com.seke.audio.R;
import com.selviro.seke.ui.ContantActivity;
import com.selviro.seke.ui.DeviceFindActivity;
import com.selviro.seke.ui.ManualActivity;
import com.selviro.seke.ui.MoreSettingsActivity;
import com.selviro.seke.ui.OtaUpgradeActivity;
import com.selviro.seke.ui.WhiteNoiseActivivty;
import dialogs.ConfirmDialog;
import dialogs.RenameDialogFragment;

/**
 * One click handler per settings row, chosen by mode. Modes 0 to 4 and 6 open a screen or the
 * rename dialog. Any other mode asks for confirmation before the reset command.
 */
public final class MoreSettingsClickListener implements View.OnClickListener {
    public final MoreSettingsActivity activity;
    public final int mode;

    public MoreSettingsClickListener(MoreSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, ContantActivity.class));
                break;

            case 1:
                activity.startActivity(new Intent(activity, OtaUpgradeActivity.class));
                break;

            case 2:
                RenameDialogFragment dialog = activity.renameDialog;
                // Repeated taps while the rename dialog is already added are ignored, so it is
                // never shown twice.
                if (!dialog.isAdded()) {
                    dialog.renameViewModel = new DeviceCommandConfirmListener(activity, 1);
                    dialog.show(activity.getSupportFragmentManager(), activity.simpleName);
                }
                break;

            case 3:
                // The find screen reads the device's MAC from "type", as the device list sends it.
                activity.startActivity(new Intent(activity, DeviceFindActivity.class).putExtra("type", DeviceManager.instance.connectedMac));
                break;

            case 4:
                activity.startActivity(new Intent(activity, ManualActivity.class));
                break;

            case 6:
                activity.startActivity(new Intent(activity, WhiteNoiseActivivty.class));
                break;

            // Reached by every mode without its own case, including 5; the isAdded check again
            // keeps a second tap from showing the dialog twice.
            default:
                ConfirmDialog tipsDialog = activity.tipsDialog;
                if (!tipsDialog.isAdded()) {
                    tipsDialog.title = activity.getString(R.string.tips);
                    tipsDialog.message = activity.getString(R.string.reset_device_tips);
                    tipsDialog.showCancel = true;
                    tipsDialog.show(activity.getSupportFragmentManager(), activity.simpleName);
                    tipsDialog.callback = new DeviceCommandConfirmListener(activity, 0);
                }
                break;
        }
    }
}
