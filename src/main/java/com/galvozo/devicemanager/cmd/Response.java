package com.galvozo.devicemanager.cmd;

/**
 * A complete response message of the device, merged from its frames.
 */
public final class Response {
    private final byte command;
    private final byte[] payload;

    public Response(byte command, byte[] payload) {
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
