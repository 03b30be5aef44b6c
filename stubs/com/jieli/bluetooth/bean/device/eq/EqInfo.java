// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the EQ of a headset: mode (preset 0..5, 6 custom), band frequencies and gains.
package com.jieli.bluetooth.bean.device.eq;

import java.util.Arrays;

public class EqInfo {
    private int mode;
    private int[] freqs;
    private byte[] value;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public int getCount() {
        return value == null ? 0 : value.length;
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", freqs=" + Arrays.toString(freqs) + ", value=" + Arrays.toString(value) + "}";
    }
}
