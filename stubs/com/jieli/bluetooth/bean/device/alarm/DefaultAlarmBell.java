// Stand-in for the JieLi RCSP Bluetooth SDK (not served): a device-state bean the app's listeners only pass on.
package com.jieli.bluetooth.bean.device.alarm;

public class DefaultAlarmBell {
}
