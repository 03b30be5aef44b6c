package com.galvozo.devicemanager.cmd;

/**
 * A complete message the device sent on its own, merged from its frames.
 */
public final class Notification extends CommandMessage {
    public Notification(byte command, byte[] payload) {
        super(command, payload);
    }
}
