/*
 * Routes clicks from the upgrade dialog. Action 0 starts a firmware download through the dialog's
 * view model and leaves the dialog open, while 1, 2 and any other value just dismiss it.
 */
package dialogs;

import android.view.View;

import app.media.extractor.MultiCallback;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final UpgradeDialog dialog;

    public UpgradeClickListener(UpgradeDialog upgradeDialog, int action) {
        this.action = action;
        this.dialog = upgradeDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            default: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                this.dialog.dismiss();
                return;
            }
            case 0: {
                UpgradeDialog upgradeDialog = this.dialog;
                // The callback object is built with this dialog instance and the code 24.
                upgradeDialog.viewModel.downloadFirmware(new MultiCallback(24, upgradeDialog));
            }
        }
    }
}
