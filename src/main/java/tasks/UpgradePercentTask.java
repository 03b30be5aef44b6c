package tasks;

import dialogs.UpgradeDialog;

/** Merged UI tasks; type picks the case. 5 shows the OTA percent (value) on the UpgradeDialog (target). */
public final class UpgradePercentTask implements Runnable {
    public final int value;
    public final int type;
    public final Object target;

    public UpgradePercentTask(int value, int type, Object target) {
        this.value = value;
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 5:
                ((UpgradeDialog) target).binding.tvPercent.setText(value + "%");
                return;
        }
    }
}
