/*
 * Accumulates the payloads of a multi-frame message. A null expectedTotal means no message is in
 * progress; otherwise command, cmdType and expectedFrame must match each next frame. Reset returns
 * everything to that idle state.
 */
package com.galvozo.devicemanager;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

public final class MergeBuffer {

    public final ByteArrayOutputStream buffer;
    public Integer expectedTotal;
    public byte command;
    public byte cmdType;
    public int expectedFrame;
    public final Handler handler;

    public MergeBuffer(Handler handler) {
        this.buffer = new ByteArrayOutputStream();
        this.expectedTotal = null;

        this.handler = handler;
    }

    public final void reset() {
        this.buffer.reset();
        this.expectedTotal = null;
        this.command = 0;
        this.cmdType = 0;
        this.expectedFrame = 0;
    }
}
