/*
 * Another static alias of the single DeviceManager instance, as DeviceManager2.
 */
package app.manager;

public abstract class DeviceRepository {

    public static final DeviceManager2 INSTANCE = DeviceManager.INSTANCE;
}
