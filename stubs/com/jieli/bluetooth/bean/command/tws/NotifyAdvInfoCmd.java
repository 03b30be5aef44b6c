// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the ADV-info notification (opcode 194) a headset sends.
package com.jieli.bluetooth.bean.command.tws;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;

public class NotifyAdvInfoCmd extends CommandBase {
    public static final int ID = 194;
    private final NotifyAdvInfoParam param;

    public NotifyAdvInfoCmd(NotifyAdvInfoParam param) {
        super(ID);
        this.param = param;
    }

    public NotifyAdvInfoParam getParam() {
        return param;
    }
}
