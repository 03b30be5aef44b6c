/*
 * Runs the splash screen's exit step by mode: 0 starts HomeActivity, and any other mode starts
 * DialogActivity.
 */
package app.listeners;

import android.content.Intent;

import com.selviro.seke.ui.DialogActivity;
import com.selviro.seke.ui.HomeActivity;
import com.selviro.seke.ui.SplashActivity;

public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;
    public final int mode;

    public SplashRunnable(SplashActivity splashActivity, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Only the non-zero mode calls finish. In this mode the splash screen stays on the
                // back stack under the home screen.
                this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
                return;
            }
            default: {
                this.activity.startActivity(new Intent(this.activity, DialogActivity.class));
                this.activity.finish();
                return;
            }
        }
    }
}
