// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the battery/charging fields of an ADV-info notification.
package com.jieli.bluetooth.bean.parameter;

public class NotifyAdvInfoParam {
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;
    private final boolean leftCharging;
    private final boolean rightCharging;

    public NotifyAdvInfoParam(int left, int right, int chargingBin, boolean leftCharging, boolean rightCharging) {
        this.leftDeviceQuantity = left;
        this.rightDeviceQuantity = right;
        this.chargingBinQuantity = chargingBin;
        this.leftCharging = leftCharging;
        this.rightCharging = rightCharging;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    @Override
    public String toString() {
        return "NotifyAdvInfoParam{left=" + leftDeviceQuantity + ", right=" + rightDeviceQuantity + ", bin=" + chargingBinQuantity
                + ", leftCharging=" + leftCharging + ", rightCharging=" + rightCharging + "}";
    }
}
