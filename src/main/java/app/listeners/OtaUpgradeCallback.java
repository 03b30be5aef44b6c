/*
 * Shows the SDK's upgrade events on the activity's update button. Every view change is posted with
 * runOnUiThread, so the button is only touched on the main thread. Start, stop, cancel and error
 * replace the text, and progress moves the bar.
 */
package app.listeners;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.seke.audio.R;
import com.selviro.seke.ui.OtaUpgradeActivity;

/** Shows the firmware upgrade on OtaUpgradeActivity's update button: its progress, then the outcome. */
public final class OtaUpgradeCallback implements IUpgradeCallback {
    public final OtaUpgradeActivity activity;

    public OtaUpgradeCallback(OtaUpgradeActivity activity) {
        this.activity = activity;
    }

    private void showText(int text) {
        activity.runOnUiThread(() -> activity.binding.updateButton.setText(text));
    }

    @Override
    public void onStartOTA() {
        showText(R.string.upgrading_tip);
    }

    @Override
    public void onNeedReconnect(String address, boolean needReconnect) {
    }

    @Override
    public void onProgress(int type, float progress) {
        // The float progress is cut to an int, so 42.9 shows as 42.
        activity.runOnUiThread(() -> activity.binding.updateButton.setProgress((int) progress));
    }

    @Override
    public void onStopOTA() {
        // A stop counts as success; cancel and error share the failure text.
        showText(R.string.upgrade_success);
    }

    @Override
    public void onCancelOTA() {
        showText(R.string.upgrade_failed);
    }

    @Override
    public void onError(BaseError error) {
        showText(R.string.upgrade_failed);
    }
}
