package app.listeners;

import androidx.lifecycle.Observer;

import com.selviro.seke.data.EqInfo;
import com.selviro.seke.ui.EqActivity;

/**
 * Mode 0 receives the Boolean connection state and closes the EQ screen when it turns false. Any
 * other mode receives the device's EqInfo and selects the tile of its preset: the mode for a
 * device preset, the custom tile for the user's own gains.
 */
public final class EqPresetObserver implements Observer<Object> {
    public final EqActivity activity;
    public final int mode;

    public EqPresetObserver(EqActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(boolean) obj) {
                    this.activity.finish();
                }
                return;
            default:
                int value = ((EqInfo) obj).getEqPreset().value;
                int selected = value >= 6 ? 3 : value;
                this.activity.binding.defaultEqIcon.setSelected(selected == 0);
                this.activity.binding.lowEqIcon.setSelected(selected == 1);
                this.activity.binding.personEqIcon.setSelected(selected == 2);
                this.activity.binding.customEqIcon.setSelected(selected == 3);
        }
    }
}
