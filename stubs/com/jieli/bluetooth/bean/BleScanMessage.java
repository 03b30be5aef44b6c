// Stand-in for the JieLi RCSP Bluetooth SDK (not served): one BLE advertisement seen while scanning.
package com.jieli.bluetooth.bean;

public class BleScanMessage {
    private final byte[] rawData;

    public BleScanMessage(byte[] rawData) {
        this.rawData = rawData;
    }

    /** Manufacturer data of the advertisement: pid (2 bytes, big endian), classic MAC (6 bytes), classic link state (1 byte). */
    public byte[] getRawData() {
        return rawData;
    }
}
