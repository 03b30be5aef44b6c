package listeners;

import com.selviro.seke.ui.OtaUpgradeActivity;

import dialogs.ConfirmCallback;

/**
 * The answer to "leave during the upgrade?": confirming closes the screen, whose view model then
 * releases the upgrade (OtaViewModel.onCleared); cancelling stays.
 */
public final class OtaExitConfirmCallback implements ConfirmCallback {
    public final OtaUpgradeActivity activity;

    public OtaExitConfirmCallback(OtaUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        this.activity.finish();
    }
}
