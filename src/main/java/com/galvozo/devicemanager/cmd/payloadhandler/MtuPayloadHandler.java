package com.galvozo.devicemanager.cmd.payloadhandler;

/**
 * The device's maximum packet size: two bytes, big endian.
 */
public final class MtuPayloadHandler extends PayloadHandler {
    public MtuPayloadHandler(byte[] payload) {
        super(payload);
    }

    @Override
    public Object call() {
        return ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
    }
}
