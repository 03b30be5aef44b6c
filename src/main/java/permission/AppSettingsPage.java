package permission;

import android.app.Activity;

import java.util.List;

/** Opens the app's settings page, where the denied permissions can be switched on. */
public final class AppSettingsPage {
    public static void open(Activity activity, List permissions) {
        ActivityStarter.startActivity(new IntentStarter(activity, null), PermissionUtils.appSettingsIntent(activity, permissions));
    }
}
