/*
 * Shows the activity's tips dialog whenever a switch on the more settings screen is turned on;
 * turning a switch off does nothing.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.selviro.seke.ui.MoreSettingsActivity;

public final class MoreSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MoreSettingsActivity activity;
    public final int mode;

    public MoreSettingsCheckedListener(MoreSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 and every other mode run the same branch, so the mode has no effect on the
        // outcome.
        switch (mode) {
            case 0:
                if (isChecked) {
                    MoreSettingsActivity.showTipsDialog(activity);
                }
                break;
            default:
                if (isChecked) {
                    MoreSettingsActivity.showTipsDialog(activity);
                }
                break;
        }
    }
}
