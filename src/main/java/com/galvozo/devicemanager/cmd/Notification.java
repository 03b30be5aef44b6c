package com.galvozo.devicemanager.cmd;

/**
 * A complete message the device sent on its own, merged from its frames.
 */
public final class Notification {
    private final byte command;
    private final byte[] payload;

    public Notification(byte command, byte[] payload) {
        this.command = command;
        this.payload = payload;
    }

    public byte getCommand() {
        return command;
    }

    public byte[] getPayload() {
        return payload;
    }
}
