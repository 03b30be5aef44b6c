// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the error handed to action callbacks.
package com.jieli.bluetooth.bean.base;

public class BaseError {
    private int code;
    private String message;

    public BaseError() {
    }

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", message=" + message + "}";
    }
}
