// Stand-in for the JieLi OTA SDK (not served): the error handed to upgrade callbacks.
package com.jieli.jl_bt_ota.model.base;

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
