package app.constant;

import android.Manifest;

/**
 * The runtime permissions a Bluetooth scan and connect need: from API 31 the Bluetooth ones, before
 * it the location ones.
 */
public final class PermissionConstants {
    public static final String[] NEW_PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] LEGACY_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSIONS_API_31 = NEW_PERMISSIONS, PERMISSIONS_LEGACY = LEGACY_PERMISSIONS;
}
