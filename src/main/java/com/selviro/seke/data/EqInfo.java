/*
 * Carries an EQ preset with two arrays, band frequencies and gains, in mutable fields, and can
 * print all three for logs.
 */
package com.selviro.seke.data;

import app.eq.EqPreset;

import java.util.Arrays;

/** The EQ the screen shows: the preset and its band frequencies and gains. */
public class EqInfo {
    private EqPreset eqPreset;
    private int[] freq;
    private float[] gain;

    public EqPreset getEqPreset() {
        return eqPreset;
    }

    public void setEqPreset(EqPreset eqPreset) {
        this.eqPreset = eqPreset;
    }

    public int[] getFreq() {
        return freq;
    }

    /**
     * The array reference is stored as given, so later changes to the caller's array show up here,
     * and the same holds for arrays returned by the getters.
     */
    public void setFreq(int[] freq) {
        this.freq = freq;
    }

    public float[] getGain() {
        return gain;
    }

    public void setGain(float[] gain) {
        this.gain = gain;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents, and a null array prints as "null".
        return "EqInfo{eqPreset=" + eqPreset + ", freq=" + Arrays.toString(freq) + ", gain=" + Arrays.toString(gain) + "}";
    }
}
