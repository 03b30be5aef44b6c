package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Asks for device-info items (command 39). The payload lists the item keys; an empty payload asks
 * for every item.
 */
public final class DeviceInfoRequest extends Request {
    public static final byte COMMAND = 39;

    public DeviceInfoRequest(byte... keys) {
        super(COMMAND, keys);
    }

    public static DeviceInfoRequest defaultInfoRequest() {
        return new DeviceInfoRequest();
    }
}
