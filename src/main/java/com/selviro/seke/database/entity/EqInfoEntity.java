package com.selviro.seke.database.entity;

import java.util.List;

/**
 * The gains of one EQ preset of one device (by classic MAC), one value per band.
 */
public class EqInfoEntity {
    //设备mac地址
    private final String mac;
    //EQ模式
    private final int mode;
    //每个频段的增益
    private final List<Float> gain;

    public EqInfoEntity(String mac, int mode, List<Float> gain) {
        this.mac = mac;
        this.mode = mode;
        this.gain = gain;
    }

    public String getMac() {
        return mac;
    }

    public int getMode() {
        return mode;
    }

    public List<Float> getGain() {
        return gain;
    }
}
