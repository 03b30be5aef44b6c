package com.selviro.seke.data;

/**
 * Body of every server answer: errorCode 0 is success, otherwise message tells why.
 */
public class CommonResponse {
    public int errorCode;
    public String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
