package devicecomm;

import androidx.lifecycle.b0_2;

import app.bluetooth.DeviceInfoReceiver;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.models.DevicePower;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The device channel of the app, with the last value of each device-info item (keys 1 to 24) kept
 * in live data: 1 battery (DevicePower), 2 noise-control mode (Byte), 3 EQ (mode, then one gain
 * per band), 4 name, 5 firmware version; other items keep their bytes.
 */
public final class DeviceCommRepository extends DeviceCommManager {
    public final b0_2 firstInfo = new b0_2();
    public final b0_2 secondInfo = new b0_2();
    public final b0_2 thirdInfo = new b0_2();
    public final b0_2 fourthInfo = new b0_2();
    public final b0_2 fifthInfo = new b0_2();
    public final b0_2 sixthInfo = new b0_2();
    public final b0_2 seventhInfo = new b0_2();
    public final b0_2 eighthInfo = new b0_2();
    public final b0_2 ninthInfo = new b0_2();
    public final b0_2 tenthInfo = new b0_2();
    public final b0_2 eleventhInfo = new b0_2();
    public final b0_2 twelfthInfo = new b0_2();
    public final b0_2 thirteenthInfo = new b0_2();
    public final b0_2 fourteenthInfo = new b0_2();
    public final b0_2 fifteenthInfo = new b0_2();
    public final b0_2 sixteenthInfo = new b0_2();
    public final b0_2 seventeenthInfo = new b0_2();
    public final b0_2 eighteenthInfo = new b0_2();
    public final b0_2 nineteenthInfo = new b0_2();
    public final b0_2 twentiethInfo = new b0_2();
    public final b0_2 twentyFirstInfo = new b0_2();
    public final b0_2 twentySecondInfo = new b0_2();
    public final b0_2 twentyThirdInfo = new b0_2();
    public final b0_2 twentyFourthInfo = new b0_2();
    private final b0_2[] infos = {
            firstInfo, secondInfo, thirdInfo, fourthInfo, fifthInfo, sixthInfo,
            seventhInfo, eighthInfo, ninthInfo, tenthInfo, eleventhInfo, twelfthInfo,
            thirteenthInfo, fourteenthInfo, fifteenthInfo, sixteenthInfo, seventeenthInfo, eighteenthInfo,
            nineteenthInfo, twentiethInfo, twentyFirstInfo, twentySecondInfo, twentyThirdInfo, twentyFourthInfo};

    public DeviceCommRepository() {
        settingsCallback = new DeviceInfoReceiver(1, this);
    }

    public void onSettingsReceived(Map<Byte, byte[]> settings) {
        for (Map.Entry<Byte, byte[]> item : settings.entrySet()) {
            int key = item.getKey();
            byte[] value = item.getValue();
            if (key < 1 || key > infos.length) continue;
            switch (key) {
                case 1:
                    infos[0].i(new DevicePower(value));
                    break;
                case 2:
                    infos[1].i(value[0]);
                    break;
                case 4:
                case 5:
                    infos[key - 1].i(new String(value, StandardCharsets.UTF_8));
                    break;
                default:
                    infos[key - 1].i(value);
                    break;
            }
        }
    }
}
