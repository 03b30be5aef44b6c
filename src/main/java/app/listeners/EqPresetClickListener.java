package app.listeners;

import android.view.View;

import com.selviro.seke.ui.EqActivity;

import app.eq.EqPreset;

/**
 * The four preset tiles of the EQ screen: index 0 default, 1 low, 2 person, 3 custom. The index of
 * a device preset is its mode; the custom tile sends the stored custom gains and opens the
 * ten-band editor.
 */
public final class EqPresetClickListener implements View.OnClickListener {
    public final EqActivity activity;
    public final int index;

    public EqPresetClickListener(EqActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 3:
                this.activity.viewModel.setEq(EqPreset.CUSTOM1);
                if (!this.activity.eqDialog.isAdded()) {
                    this.activity.eqDialog.show(this.activity.getSupportFragmentManager(), this.activity.simpleName);
                }
                return;
            default:
                this.activity.viewModel.setEq(EqPreset.fromMode(this.index));
        }
    }
}
