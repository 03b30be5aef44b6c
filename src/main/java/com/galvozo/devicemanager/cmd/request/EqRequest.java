package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/**
 * Sets the device EQ (command 32): the EQ mode, then one gain byte per band.
 */
public final class EqRequest extends Request {
    public static final byte COMMAND = 32;

    private EqRequest(byte[] payload) {
        super(COMMAND, payload);
    }

    public static EqRequest CustomEqRequest(byte mode, byte[] eqData) {
        byte[] payload = new byte[eqData.length + 1];
        payload[0] = mode;
        System.arraycopy(eqData, 0, payload, 1, eqData.length);
        return new EqRequest(payload);
    }
}
