/*
 * A common response whose data field carries the firmware info.
 */
package com.selviro.seke.data;

public class OtaInfoResponse extends CommonResponse {
    public OtaInfo data;

    public OtaInfo getData() {
        return data;
    }
}
