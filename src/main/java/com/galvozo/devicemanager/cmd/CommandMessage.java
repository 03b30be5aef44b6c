package com.galvozo.devicemanager.cmd;

/**
 * A complete message of the framed link, in either direction: a command byte and its payload.
 */
public abstract class CommandMessage {
    private final byte command;
    private final byte[] payload;

    protected CommandMessage(byte command, byte[] payload) {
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
