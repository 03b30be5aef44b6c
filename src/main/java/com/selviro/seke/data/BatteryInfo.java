/*
 * Mutable holder for the three battery levels. Each level is 0 until set, and each is set on its
 * own, so a partial update leaves the others as they were.
 */
package com.selviro.seke.data;

/** Left, right and case battery levels shown on the device page. */
public class BatteryInfo {
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }
}
