package app.common;

import android.widget.CompoundButton;

import com.selviro.seke.ui.DeviceFindActivity;

import app.state.RingState;

/**
 * The ring switch of the find screen while the headset is connected (set with mode 1): switched on
 * it rings the earbuds, switched off it stops them.
 */
public final class ActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceFindActivity activity;
    public final int mode;

    public ActivityCheckedListener(DeviceFindActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        this.activity.findViewModel.setRingState(checked ? RingState.RINGING : RingState.NORMAL);
    }
}
