// Stand-in for Google Play services' availability check (not on Maven Central): 0 when Play
// services is installed at the needed version, 2 when it is older, 1 when it is missing.
package availability;

import android.content.Context;
import android.content.pm.PackageManager;

public class AvailabilityChecker {
    public int checkAvailability(Context context, int minVersion) {
        try {
            long version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
            return version >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
