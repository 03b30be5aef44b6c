package app.listeners;

import androidx.lifecycle.Observer;

import com.selviro.lib.util.VersionUtil;
import com.selviro.seke.data.OtaInfo;
import com.selviro.seke.ui.OtaUpgradeActivity;

/**
 * Receives the server's firmware offer: its upgradable version becomes the screen's latestVersion,
 * and the screen shows whether the headset's version is that one. A version that is not numeric
 * (a headset without a version name) is not compared, as in OtaUpgradeClickListener.
 */
public final class OtaUpgradeObserver implements Observer<Object> {
    public final OtaUpgradeActivity activity;

    public OtaUpgradeObserver(OtaUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String version = this.activity.viewModel.getFirmwareVersion();
        String offered = ((OtaInfo) obj).getUpgradableVersion();
        if (VersionUtil.isValidVersion(version) && VersionUtil.isValidVersion(offered)) {
            this.activity.latestVersion = offered;
            this.activity.showVersion(version);
        }
    }
}
