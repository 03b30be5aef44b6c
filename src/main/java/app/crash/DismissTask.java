package app.crash;

import androidx.fragment.app.DialogFragment;

/** The nearby-device popup's timeout: closes the popup. */
public final class DismissTask implements Runnable {
    public final DialogFragment dialog;

    public DismissTask(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
