// Stand-in for the JieLi RCSP Bluetooth SDK (not served): an RCSP command; id is its opcode.
package com.jieli.bluetooth.bean.base;

public class CommandBase {
    private final int id;
    private int status;

    public CommandBase(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
