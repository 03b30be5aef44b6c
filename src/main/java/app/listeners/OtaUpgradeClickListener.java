/*
 * Handles the two buttons on the firmware upgrade screen. Mode 0 closes the screen. Any other mode
 * checks whether the offered firmware is newer and, if so, asks the user to confirm the upgrade.
 * The check compares the OtaInfo in the view model's live data with the installed version from the
 * view model, and a MultiCallback bound to the activity is set as the confirm dialog's callback.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.seke.audio.R;
import com.selviro.lib.util.ToastUtil;
import com.selviro.lib.util.VersionUtil;
import com.selviro.seke.data.OtaInfo;
import com.selviro.seke.ui.OtaUpgradeActivity;
import app.media.extractor.MultiCallback;
import app.viewmodel.OtaViewModel;
import dialogs.ConfirmDialog;

public final class OtaUpgradeClickListener implements View.OnClickListener {
    public final OtaUpgradeActivity activity;
    public final int mode;

    public OtaUpgradeClickListener(OtaUpgradeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                OtaViewModel viewModel = activity.viewModel;
                // While an upgrade is running the click is ignored, with no toast or dialog.
                if (!viewModel.upgrading) {
                    OtaInfo info = (OtaInfo) viewModel.getLiveData().getValue();
                    boolean upgradable;
                    // No OtaInfo yet counts as not upgradable, so the user sees the latest-version
                    // toast.
                    if (info == null) {
                        Log.i("9998889988", "isReadyUpgrade: ");
                        upgradable = false;
                    } else {
                        Log.i("9998889988", info.toString());
                        String upgradableVersion = info.getUpgradableVersion();
                        // Both versions must pass isValidVersion before they are compared; the &&
                        // chain stops at the first failure, so an invalid version skips
                        // compareVersions and gives false.
                        String currentVersion = viewModel.getFirmwareVersion();
                        // upgrade only when the offered version is newer than the installed one
                        upgradable = VersionUtil.isValidVersion(currentVersion) && VersionUtil.isValidVersion(upgradableVersion)
                                && VersionUtil.compareVersions(upgradableVersion, currentVersion) > 0;
                    }
                    if (!upgradable) {
                        ToastUtil.showToast(activity, activity.getString(R.string.latest_version));
                    } else if (((OtaInfo) activity.viewModel.getLiveData().getValue()).getVersion() != null) {
                        ConfirmDialog exitDialog = activity.exitDialog;
                        if (!exitDialog.isAdded()) {
                            exitDialog.title = activity.getString(R.string.firmware_upgrade);
                            exitDialog.callback = new MultiCallback(20, activity);
                            exitDialog.show(activity.getSupportFragmentManager(), activity.simpleName);
                        }
                    }
                }
                break;
        }
    }
}
