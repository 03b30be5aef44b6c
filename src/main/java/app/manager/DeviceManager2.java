package app.manager;

import com.selviro.seke.data.DeviceInfo;

import java.util.HashMap;

/**
 * The type of the one DeviceManager instance, under the name most screens use for it.
 */
public final class DeviceManager2 extends DeviceManager {
    public static final HashMap devicesByMac = devices;

    public final DeviceInfo getCurrentDevice() {
        return getConnectedDevice();
    }
}
