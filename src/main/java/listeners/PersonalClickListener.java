/*
 * Handles the profile screen's clicks by the mode each instance was built with. Mode 0 fills and
 * shows the activity's shared edit dialog and mode 1 closes the screen. Any other mode fills and
 * shows the shared confirm dialog. Each dialog's answer comes back through a
 * PersonalActivityCallback given its own case number.
 */
package listeners;

import android.view.View;

import app.listeners.PersonalActivityCallback;
import com.seke.audio.R;
import com.selviro.seke.ui.PersonalActivity;

/**
 * The profile's clicks: 0 nickname row (edit dialog), 1 back arrow, 2 log-out row (confirm dialog).
 */
public final class PersonalClickListener implements View.OnClickListener {
    public final PersonalActivity activity;
    public final int mode;

    public PersonalClickListener(PersonalActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The dialog is shown only when it is not already added, so a quick second tap
                // does not add the same fragment twice.
                if (!activity.infoDialog.isAdded()) {
                    activity.infoDialog.title = activity.getString(R.string.nickname);
                    // The nickname on screen becomes the edit field's hint.
                    activity.infoDialog.hint = activity.binding.nicknameText.getText().toString();
                    activity.infoDialog.editViewModel = new PersonalActivityCallback(activity, 1);
                    activity.infoDialog.show(activity.getSupportFragmentManager(), activity.simpleName);
                }
                return;
            case 1:
                activity.finish();
                return;
            default:
                // Every mode other than 0 and 1 lands here and reuses the activity's one confirm
                // dialog, with callback case 0.
                if (!activity.dialog.isAdded()) {
                    activity.dialog.iconResId = 0;
                    activity.dialog.showCancel = true;
                    activity.dialog.message = activity.getString(R.string.log_out_tip);
                    activity.dialog.callback = new PersonalActivityCallback(activity, 0);
                    activity.dialog.show(activity.getSupportFragmentManager(), activity.simpleName);
                }
        }
    }
}
