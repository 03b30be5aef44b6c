/*
 * Pairs a SequenceConfig built from 15 and 0 with a byte sequence counter starting at zero.
 */
package com.galvozo.devicemanager;

import config.SequenceConfig;

public final class SequenceState {

    public final SequenceConfig config;
    public byte seq;

    public SequenceState() {
        this.config = new SequenceConfig(15, 0);
        this.seq = 0;
    }
}
