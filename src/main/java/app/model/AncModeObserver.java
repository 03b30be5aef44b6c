/*
 * Converts each non-null byte it observes into a NoiseMode and hands it to the owning
 * DeviceModel's noiseModeCallback. The NoiseMode constants are scanned in declaration order for
 * one whose value equals the byte. A null byte, or a null callback, sends nothing.
 */
package app.model;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.viewmodel.DeviceStatusCallback;

import types.NoiseMode;

/**
 * Turns the observed ANC mode byte into a NoiseMode and passes it to the model's noiseModeCallback.
 */
public final class AncModeObserver implements Observer {
    /**
     * Read on every change, so a noiseModeCallback set after construction is still picked up.
     */
    public final DeviceModel model;

    public AncModeObserver(DeviceModel deviceModel) {
        this.model = deviceModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Byte mode = (Byte) obj;
        DeviceModel deviceModel = this.model;
        if (mode != null) {
            Log.i("DeviceModelImpl", "getAncMode: " + mode);
            // OFF is the fallback: a byte that matches no constant's value is reported as OFF, not
            // dropped.
            NoiseMode noiseMode = NoiseMode.OFF;
            byte byteValue = mode.byteValue();
            NoiseMode[] values = NoiseMode.values();
            for (int i = 0; i < values.length; i++) {
                NoiseMode candidate = values[i];
                if (candidate.value == byteValue) {
                    noiseMode = candidate;
                    // The first match wins, so if two constants shared a value, the
                    // earlier-declared one would be used.
                    break;
                }
            }
            ModelCallback modelCallback = deviceModel.noiseModeCallback;
            if (modelCallback != null) {
                ((DeviceStatusCallback) modelCallback).onValue(noiseMode);
            }
        }
    }
}
