package dialogs;

import android.view.View;

import types.NoiseMode;

import app.viewbinding.AncDialogBinding;

/**
 * One listener class serves all three mode buttons, and the int passed in picks the mode.
 */
public final class AncButtonListener implements View.OnClickListener {
    public final int type;
    public final AncDialogFragment dialog;
    public final AncDialogBinding binding;

    public AncButtonListener(AncDialogFragment ancDialogFragment, AncDialogBinding ancDialogBinding, int i) {
        this.type = i;
        this.dialog = ancDialogFragment;
        this.binding = ancDialogBinding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AncDialogBinding ancDialogBinding = this.binding;
        AncDialogFragment ancDialogFragment = this.dialog;
        // Type 0 selects ANC and 1 selects OFF. Any other value, including the 2 the dialog
        // passes, selects PASS.
        switch (i) {
            case 0:
                ancDialogFragment.selectMode(ancDialogBinding, NoiseMode.ANC);
                return;
            case 1:
                ancDialogFragment.selectMode(ancDialogBinding, NoiseMode.OFF);
                return;
            default:
                ancDialogFragment.selectMode(ancDialogBinding, NoiseMode.PASS);
                return;
        }
    }
}
