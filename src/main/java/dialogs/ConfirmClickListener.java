/*
 * Turns a click on a confirm-dialog button into a dismiss followed by a callback: action 0 reports
 * confirm, and every other action value reports cancel.
 */
package dialogs;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog confirmDialog, int action) {
        this.action = action;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        // Each branch dismisses before notifying. It reads the callback from the dialog at click
        // time and skips the call when the callback is null.
        switch (this.action) {
            default: {
                this.dialog.dismiss();
                ConfirmCallback confirmCallback = this.dialog.callback;
                if (confirmCallback != null) {
                    confirmCallback.onCancel();
                }
                return;
            }
            case 0:
        }
        this.dialog.dismiss();
        ConfirmCallback confirmCallback = this.dialog.callback;
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
    }
}
