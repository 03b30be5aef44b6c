/*
 * Turns the result of an EQ load into either a UI notification or a device write, chosen by a mode
 * fixed at construction. Mode 0 and every mode other than 1 (EqModelImpl passes 2) build an app
 * EqInfo from the preset, the default frequencies and ten gains, and hand it to
 * model.notifyEqInfo. Mode 1 instead rounds each stored gain to a byte and sends a custom EQ
 * request through DeviceConnectionManager. On failure, every mode, including 1, notifies the model
 * with EqDefaults gains rather than writing to the device.
 */
package app.model;

import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.EqInfo;
import com.selviro.seke.database.entity.EqInfoEntity;

import app.bluetooth.DeviceConnectionManager;
import app.config.EqDefaults;
import app.eq.EqPreset;

import java.util.List;

public final class EqCallbackImpl implements EqCallback {

    /**
     * 1 means write to the device; 0 and all other values mean notify the UI.
     */
    public final int mode;
    public final EqModelImpl model;
    public final EqPreset preset;

    public EqCallbackImpl(EqModelImpl model, EqPreset preset, int mode) {
        this.mode = mode;
        this.model = model;
        this.preset = preset;
    }

    @Override
    public void onLoaded(EqInfoEntity eqInfoEntity) {
        int[] freq = EqDefaults.freqs;
        switch (mode) {
            case 0:
                EqInfo eqInfo = new EqInfo();
                eqInfo.setEqPreset(preset);

                eqInfo.setFreq(freq);
                float[] gains = new float[10];
                // Exactly ten gains are copied: the entity list needs at least ten entries or get
                // throws, and entries past the tenth are ignored.
                for (int b = 0; b < 10; b++) {
                    gains[b] = eqInfoEntity.getGain().get(b);
                }
                eqInfo.setGain(gains);
                model.notifyEqInfo(eqInfo);
                LogUtil.info("EqModelImpl", "wrongs11");
                break;

            case 1:
                //将EQ数据设置到设备中

                List<Float> gain = eqInfoEntity.getGain();
                // One byte per stored gain, for any list length. Math.round, then narrowing, turns
                // 2.5f into 3 and -3.6f into -4; results outside -128..127 wrap.
                byte[] eqData = new byte[gain.size()];
                for (int i = 0; i < gain.size(); i++) {
                    eqData[i] = (byte) (Math.round(gain.get(i).floatValue()));
                }
                // The preset's value, narrowed to a byte, selects which preset slot the custom
                // gains are written to.
                DeviceConnectionManager.getInstance().deviceComm.sendRequest(EqRequest.CustomEqRequest((byte) preset.value, eqData));


                LogUtil.info("EqModelImpl", "configEqInfo onSuccess123");
                break;

            default:
                EqInfo changedInfo = new EqInfo();
                changedInfo.setEqPreset(preset);

                changedInfo.setFreq(freq);

                float[] changedGains = new float[10];

                for (int b = 0; b < 10; b++) {
                    changedGains[b] = eqInfoEntity.getGain().get(b);
                }
                changedInfo.setGain(changedGains);
                model.notifyEqInfo(changedInfo);
                LogUtil.info("EqModelImpl", "wrongs11");
                break;
        }
    }

    @Override
    public void onFail() {
        //处理获取数据失败的逻辑
        float[] gain = EqDefaults.gains;
        int[] freq = EqDefaults.freqs;
        switch (mode) {
            case 0:
                EqInfo eqInfo = new EqInfo();
                eqInfo.setEqPreset(preset);

                eqInfo.setFreq(freq);

                eqInfo.setGain(gain);
                model.notifyEqInfo(eqInfo);
                LogUtil.info("EqModelImpl", "wrongs9");
                break;

            case 1:
                EqInfo customInfo = new EqInfo();
                customInfo.setEqPreset(preset);

                customInfo.setFreq(freq);

                customInfo.setGain(gain);
                model.notifyEqInfo(customInfo);
                LogUtil.info("EqModelImpl", "wrongs12");
                break;

            default:
                EqInfo changedInfo = new EqInfo();
                changedInfo.setEqPreset(preset);

                changedInfo.setFreq(freq);

                changedInfo.setGain(gain);
                model.notifyEqInfo(changedInfo);
                LogUtil.info("EqModelImpl", "wrongs12");
                break;
        }
    }


}
