package com.galvozo.devicemanager.cmd;

/**
 * A command sent to the device: a command byte and its payload. Requests are compared by identity,
 * so two equal requests wait for two responses.
 */
public class Request extends CommandMessage {
    public Request(byte command, byte[] payload) {
        super(command, payload);
    }
}
