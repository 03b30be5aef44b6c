package com.galvozo.devicemanager.cmd;

/**
 * A command sent to the device: a command byte and its payload. Requests are compared by identity,
 * so two equal requests wait for two responses.
 */
public class Request {
    private final byte command;
    private final byte[] payload;

    public Request(byte command, byte[] payload) {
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
