package com.galvozo.devicemanager.cmd.payloadhandler;

import java.util.concurrent.Callable;

/**
 * Parses one payload into a value. Subclasses have a public constructor taking the payload bytes.
 */
public abstract class PayloadHandler implements Callable<Object> {
    protected final byte[] payload;

    public PayloadHandler(byte[] payload) {
        this.payload = payload;
    }
}
