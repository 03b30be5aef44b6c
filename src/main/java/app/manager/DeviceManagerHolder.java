/*
 * Exposes DeviceManager.INSTANCE under two static names, typed as DeviceManager2.
 */
package app.manager;

public abstract class DeviceManagerHolder {

    public static final DeviceManager2 INSTANCE = DeviceManager.INSTANCE, instance = INSTANCE;
}
