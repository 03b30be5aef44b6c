/*
 * Handles the equalizer dialog's save button (action 0) and reset button (any other action). Save
 * closes the dialog and sends the slider values as ten band gains. Reset sends EqDefaults.gains
 * and zeroes the ten sliders but leaves the dialog open.
 */
package dialogs;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.EqDefaults;

import app.eq.EqPreset;

import app.viewmodel.EqViewModel;

public final class EqDialogClickListener implements View.OnClickListener {
    public final int action;
    public final EqDialogFragment dialog;

    public EqDialogClickListener(EqDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                dialog.changed = false;
                List<Float> values = dialog.eqView.getValues();
                // Ten gains are always sent: fewer slider values leave the remaining bands at 0,
                // and more than ten throws ArrayIndexOutOfBoundsException.
                float[] gains = new float[10];
                for (int band = 0; band < values.size(); band++) {
                    gains[band] = values.get(band).floatValue();
                }
                EqViewModel eqViewModel = dialog.viewModel;
                EqPreset eqPreset = EqPreset.NATURE;
                eqViewModel.applyEqGains(gains);
                return;
            default:
                EqViewModel eqViewModel2 = dialog.viewModel;
                EqPreset eqPreset2 = EqPreset.NATURE;
                eqViewModel2.applyEqGains(EqDefaults.gains);
                // The view gets ten zero values, which may differ from the gains just sent from
                // EqDefaults.
                ArrayList arrayList = new ArrayList(Collections.nCopies(10, Float.valueOf(0.0f)));
                dialog.eqView.setValues(arrayList);
                return;
        }
    }
}
