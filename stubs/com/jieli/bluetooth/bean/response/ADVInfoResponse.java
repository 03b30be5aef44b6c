// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the settings a headset reports (battery, work mode, key settings).
package com.jieli.bluetooth.bean.response;

import java.util.List;

public class ADVInfoResponse {
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;
    private boolean leftCharging;
    private boolean rightCharging;
    private int workModel;
    private List<KeySettings> keySettingsList;

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public void setLeftDeviceQuantity(int value) {
        leftDeviceQuantity = value;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public void setRightDeviceQuantity(int value) {
        rightDeviceQuantity = value;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public void setChargingBinQuantity(int value) {
        chargingBinQuantity = value;
    }

    public void setLeftCharging(boolean value) {
        leftCharging = value;
    }

    public void setRightCharging(boolean value) {
        rightCharging = value;
    }

    public int getWorkModel() {
        return workModel;
    }

    public void setWorkModel(int value) {
        workModel = value;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public void setKeySettingsList(List<KeySettings> list) {
        keySettingsList = list;
    }

    public static class KeySettings {
        private int keyNum;
        private int action;
        private int function;

        public int getKeyNum() {
            return keyNum;
        }

        public void setKeyNum(int keyNum) {
            this.keyNum = keyNum;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getFunction() {
            return function;
        }

        public void setFunction(int function) {
            this.function = function;
        }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + keyNum + ", action=" + action + ", function=" + function + "}";
        }
    }
}
