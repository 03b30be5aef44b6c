package com.selviro.seke.data;

import java.util.Locale;

/**
 * A headset's advert (manufacturer data): product id (2 bytes, big endian), classic MAC (6 bytes),
 * classic link state (1 byte), then optionally the brand id (2 bytes) and the licence bytes.
 */
public class BleAdvMsg {
    private int pid;
    private String edrMac;
    private int edrConnectState;
    private int bid;
    private String license;

    /** Null when the data is too short to be an advert of ours. */
    public static BleAdvMsg parse(byte[] data) {
        if (data == null || data.length < 9) {
            return null;
        }
        BleAdvMsg msg = new BleAdvMsg();
        msg.pid = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        msg.edrMac = String.format(Locale.ENGLISH, "%02X:%02X:%02X:%02X:%02X:%02X", data[2], data[3], data[4], data[5], data[6], data[7]);
        msg.edrConnectState = data[8] & 0xFF;
        if (data.length >= 11) {
            msg.bid = ((data[9] & 0xFF) << 8) | (data[10] & 0xFF);
            StringBuilder sb = new StringBuilder();
            for (int i = 11; i < data.length; i++) {
                sb.append(String.format(Locale.ENGLISH, "%02X", data[i]));
            }
            msg.license = sb.toString();
        }
        return msg;
    }

    public int getPid() {
        return pid;
    }

    public String getEdrMac() {
        return edrMac;
    }

    public int getEdrConnectState() {
        return edrConnectState;
    }

    public int getBid() {
        return bid;
    }

    public String getLicense() {
        return license;
    }

    @Override
    public String toString() {
        return "BleAdvMsg{pid=" + pid + ", edrMac=" + edrMac + ", edrConnectState=" + edrConnectState + ", bid=" + bid + "}";
    }
}
