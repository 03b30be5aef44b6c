package com.galvozo.devicemanager.cmd;

/**
 * A complete response message of the device, merged from its frames.
 */
public final class Response extends CommandMessage {
    public Response(byte command, byte[] payload) {
        super(command, payload);
    }
}
