/*
 * Gives DeviceManager's static device map a second access point here.
 */
package app.manager;

import java.util.HashMap;

public abstract class DeviceRegistry {

    public static final HashMap devices = DeviceManager.devices;
}
