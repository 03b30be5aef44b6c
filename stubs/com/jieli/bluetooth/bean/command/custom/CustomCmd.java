// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the custom (vendor) RCSP command.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CustomCmd extends CommandBase {
    public static final int ID = 0xFF;
    private CustomParam param;

    public CustomCmd(CustomParam param) {
        super(ID);
        this.param = param;
    }

    public CustomParam getParam() {
        return param;
    }

    public void setParam(CustomParam param) {
        this.param = param;
    }
}
