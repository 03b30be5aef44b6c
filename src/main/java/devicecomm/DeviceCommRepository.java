/*
 * Takes the settings map the headset reports and writes each item into its live data, one slot per
 * key from 1 to 24. Keys 1, 2, 4 and 5 are decoded first, and every other key is stored as raw
 * bytes. Keys outside the range are skipped. Observers read the public fields, and the private
 * array ties each key to its field.
 */
package devicecomm;

import androidx.lifecycle.MutableLiveData;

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
    public final MutableLiveData firstInfo = new MutableLiveData();
    public final MutableLiveData secondInfo = new MutableLiveData();
    public final MutableLiveData thirdInfo = new MutableLiveData();
    public final MutableLiveData fourthInfo = new MutableLiveData();
    public final MutableLiveData fifthInfo = new MutableLiveData();
    public final MutableLiveData sixthInfo = new MutableLiveData();
    public final MutableLiveData seventhInfo = new MutableLiveData();
    public final MutableLiveData eighthInfo = new MutableLiveData();
    public final MutableLiveData ninthInfo = new MutableLiveData();
    public final MutableLiveData tenthInfo = new MutableLiveData();
    public final MutableLiveData eleventhInfo = new MutableLiveData();
    public final MutableLiveData twelfthInfo = new MutableLiveData();
    public final MutableLiveData thirteenthInfo = new MutableLiveData();
    public final MutableLiveData fourteenthInfo = new MutableLiveData();
    public final MutableLiveData fifteenthInfo = new MutableLiveData();
    public final MutableLiveData sixteenthInfo = new MutableLiveData();
    public final MutableLiveData seventeenthInfo = new MutableLiveData();
    public final MutableLiveData eighteenthInfo = new MutableLiveData();
    public final MutableLiveData nineteenthInfo = new MutableLiveData();
    public final MutableLiveData twentiethInfo = new MutableLiveData();
    public final MutableLiveData twentyFirstInfo = new MutableLiveData();
    public final MutableLiveData twentySecondInfo = new MutableLiveData();
    public final MutableLiveData twentyThirdInfo = new MutableLiveData();
    public final MutableLiveData twentyFourthInfo = new MutableLiveData();
    /**
     * The key is used as an index after subtracting one, so key 1 maps to firstInfo and key 24 to
     * twentyFourthInfo. The order of this array has to match the field names.
     */
    private final MutableLiveData[] infos = {
            firstInfo, secondInfo, thirdInfo, fourthInfo, fifthInfo, sixthInfo,
            seventhInfo, eighthInfo, ninthInfo, tenthInfo, eleventhInfo, twelfthInfo,
            thirteenthInfo, fourteenthInfo, fifteenthInfo, sixteenthInfo, seventeenthInfo, eighteenthInfo,
            nineteenthInfo, twentiethInfo, twentyFirstInfo, twentySecondInfo, twentyThirdInfo, twentyFourthInfo};

    public DeviceCommRepository() {
        // Sets the inherited settingsCallback to a DeviceInfoReceiver that holds this repository.
        settingsCallback = new DeviceInfoReceiver(1, this);
    }

    /**
     * MutableLiveData.setValue has to run on the main thread, so this method is only usable from
     * there.
     */
    public void onSettingsReceived(Map<Byte, byte[]> settings) {
        for (Map.Entry<Byte, byte[]> item : settings.entrySet()) {
            // The Byte key is widened to int with its sign, so key bytes of 0x80 and above turn
            // negative, for example 0x81 becomes -127, and the range check drops them.
            int key = item.getKey();
            byte[] value = item.getValue();
            // Any key below 1 or above 24, such as 0 or 25, is ignored before the switch can index
            // the array.
            if (key < 1 || key > infos.length) continue;
            switch (key) {
                case 1:
                    // The battery object is built from the whole byte array.
                    infos[0].setValue(new DevicePower(value));
                    break;
                case 2:
                    // Only the first byte is kept. An empty value array throws
                    // ArrayIndexOutOfBoundsException here.
                    infos[1].setValue(value[0]);
                    break;
                case 4:
                case 5:
                    // Keys 4 and 5 are decoded as UTF-8 text, so key 4 lands in fourthInfo and key
                    // 5 in fifthInfo.
                    infos[key - 1].setValue(new String(value, StandardCharsets.UTF_8));
                    break;
                default:
                    // Key 3 and keys 6 to 24 keep their raw bytes, so observers of key 3 have to
                    // split the mode and band gains themselves.
                    infos[key - 1].setValue(value);
                    break;
            }
        }
    }
}
