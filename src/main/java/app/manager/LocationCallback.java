/*
 * Base for location listeners: fixes must be handled, while orientation changes are ignored unless
 * overridden.
 */
package app.manager;

import com.baidu.location.BDLocation;

public abstract class LocationCallback {
    public void onOrientationChanged(float angle) {
    }

    public abstract void onLocationReceived(BDLocation location);
}
