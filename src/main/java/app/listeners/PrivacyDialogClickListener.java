package app.listeners;

import android.view.View;

import com.selviro.lib.util.SpUtil;
import com.selviro.seke.ui.DialogActivity;

/**
 * Buttons of the consent screen. mode 0 agrees: the consent is stored and the app's launcher
 * screen (SplashActivity) runs again, which with consent initialises the SDKs and opens
 * HomeActivity. Any other mode declines and leaves.
 */
public final class PrivacyDialogClickListener implements View.OnClickListener {
    public final DialogActivity activity;
    public final int mode;

    public PrivacyDialogClickListener(DialogActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                SpUtil.getInstance().putBoolean("is_agree_policy", true);
                this.activity.startActivity(this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.getPackageName()));
                this.activity.finish();
                return;
            default:
                this.activity.finish();
        }
    }
}
