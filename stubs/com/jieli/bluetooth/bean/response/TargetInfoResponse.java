// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the device information the SDK keeps for a connected headset.
package com.jieli.bluetooth.bean.response;

public class TargetInfoResponse {
    private final String versionName;

    public TargetInfoResponse(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
