/*
 * Turns one device-info item of at least four bytes into three Power values, one for each earbud
 * and one for the case. Each level is a byte widened to int with its sign, and each charging flag
 * is one bit of the fourth byte.
 */
package com.galvozo.devicemanager.models;

/**
 * Battery of both earbuds and the case, from device-info item 1: left, right and case level, then
 * charging flags (bit 0 left, bit 1 right, bit 2 case).
 */
public final class DevicePower {
    private final Power leftSidePower;
    private final Power rightSidePower;
    private final Power casePower;

    public DevicePower(byte[] item) {
        // For example, item[3] = 0x05 marks left and case as charging and right as not, and a
        // level byte of 0x64 reads as 100.
        leftSidePower = new Power(item[0], (item[3] & 1) != 0);
        rightSidePower = new Power(item[1], (item[3] & 2) != 0);
        casePower = new Power(item[2], (item[3] & 4) != 0);
    }

    public Power getLeftSidePower() {
        return leftSidePower;
    }

    public Power getRightSidePower() {
        return rightSidePower;
    }

    public Power getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        // Shows the levels only, not the charging flags.
        return "DevicePower{left=" + leftSidePower.powerLevel + ", right=" + rightSidePower.powerLevel + ", case=" + casePower.powerLevel + "}";
    }

    public static final class Power {
        private final int powerLevel;
        private final boolean charging;

        Power(int powerLevel, boolean charging) {
            this.powerLevel = powerLevel;
            this.charging = charging;
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        public boolean isCharging() {
            return charging;
        }
    }
}
