/*
 * Routes a click on one of the noise-mode buttons to AncDialogFragment.selectMode, with the mode
 * fixed by the type given at construction.
 */
package dialogs;

import android.view.View;

import types.NoiseMode;

import app.viewbinding.AncDialogBinding;

public final class AncButtonListener implements View.OnClickListener {
    public final int type;
    public final AncDialogFragment dialog;
    public final AncDialogBinding binding;

    public AncButtonListener(AncDialogFragment dialog, AncDialogBinding binding, int type) {
        this.type = type;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                dialog.selectMode(binding, NoiseMode.ANC);
                return;
            case 1:
                dialog.selectMode(binding, NoiseMode.OFF);
                return;
            // Any type other than 0 or 1 selects PASS, and the dialog passes 2 for the pass
            // button.
            default:
                dialog.selectMode(binding, NoiseMode.PASS);
                return;
        }
    }
}
