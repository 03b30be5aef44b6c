package com.galvozo.utils;

/**
 * Bit and byte helpers for the device frames.
 */
public final class ParserUtils {
    public static int getBitValue(byte value, int bit) {
        return (value >> bit) & 1;
    }
}
