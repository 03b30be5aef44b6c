package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Permission helpers: comparing permission names, and whether an intent opens a screen. */
public final class PermissionChecks {
    public static boolean matches(String permission, String other) {
        return permission.equals(other);
    }

    public static boolean canResolve(Context context, Intent intent) {
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
