package app.eq;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.seke.database.AppDatabase;
import com.selviro.seke.database.entity.EqInfoEntity;

import app.rcsp.EqConfigCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * EQ task; type picks the case.
 * 1 store the custom EQ gains of a device under their preset and send them to the device in use.
 */
public final class EqSaveTask implements Runnable {
    public final int type;
    public final String mac;
    public final EqPreset preset;
    public final int[] freqs;
    public final float[] gains;

    public EqSaveTask(String mac, EqPreset preset, int[] freqs, float[] gains, int type) {
        this.type = type;
        this.mac = mac;
        this.preset = preset;
        this.freqs = freqs;
        this.gains = gains;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1:
                List<Float> gain = new ArrayList<>();
                byte[] values = new byte[gains.length];
                for (int i = 0; i < gains.length; i++) {
                    gain.add(gains[i]);
                    values[i] = (byte) Math.round(gains[i]);
                }
                AppDatabase.getInstance().eqInfoDao().save(new EqInfoEntity(mac, preset.value, gain));
                // The gains are also applied to the device in use, as a custom EQ.
                EqInfo info = new EqInfo();
                info.setMode(6);
                info.setFreqs(freqs);
                info.setValue(values);
                RCSPController rcsp = RCSPController.getInstance();
                rcsp.configEqInfo(rcsp.getUsingDevice(), info, new EqConfigCallback(0));
                return;
        }
    }
}
