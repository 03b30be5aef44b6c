/*
 * Shows a dialog of three noise-control buttons and forwards the chosen mode to the device
 * screen's voice-mode view model. onCreateDialog inflates the layout, checks each required child,
 * builds an AncDialogBinding and wires each button to an AncButtonListener, which calls back into
 * selectMode. selectMode closes the dialog, records the mode in ancMode and refreshes which button
 * and label are highlighted. Without ancController set, a click only closes the dialog, and
 * onDestroyView clears that field again.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.seke.audio.R;

import app.device.callback.ActionCallback;

import app.devicescreen.DeviceFragment;

import types.NoiseMode;

import views.ViewFinder;

import app.viewbinding.AncDialogBinding;

public class AncDialogFragment extends DialogFragment {
    public static final int requestCode = 0;
    public ActionCallback ancController;
    /**
     * Last chosen mode, highlighted when the dialog is built; it starts as ANC and changes only on
     * a click that reaches a controller.
     */
    public NoiseMode ancMode = NoiseMode.ANC;

    /**
     * Each button and its label are marked selected only when noiseMode matches them, so at most
     * one pair is highlighted and the others are cleared.
     */
    public static void updateSelection(AncDialogBinding binding, NoiseMode noiseMode) {
        ((TextView) binding.tvAnc).setSelected(noiseMode == NoiseMode.ANC);
        ((ImageView) binding.btnAnc).setSelected(noiseMode == NoiseMode.ANC);
        ((ImageView) binding.btnPass).setSelected(noiseMode == NoiseMode.PASS);
        ((ImageView) binding.btnOff).setSelected(noiseMode == NoiseMode.OFF);
        ((TextView) binding.tvOff).setSelected(noiseMode == NoiseMode.OFF);
        ((TextView) binding.tvPass).setSelected(noiseMode == NoiseMode.PASS);
    }

    public final void selectMode(AncDialogBinding binding, NoiseMode noiseMode) {
        // The dialog closes on every click, even when no controller is attached and nothing else
        // follows.
        dismiss();
        if (this.ancController == null) {
            return;
        }
        // ancMode is updated only after the null check, so a click without a controller leaves the
        // stored mode unchanged.
        this.ancMode = noiseMode;
        updateSelection(binding, noiseMode);
        // Ordinals 0, 1 and 2 send OFF, ANC and PASS to the view model, and any other ordinal
        // sends nothing; this depends on NoiseMode's declaration order, so reordering the enum
        // changes what each button sends.
        int ordinal = noiseMode.ordinal();
        if (ordinal == 0) {
            // ancController.target is cast to DeviceFragment, so the controller must wrap one.
            DeviceFragment deviceFragment = (DeviceFragment) this.ancController.target;
            deviceFragment.voiceModeViewModel.setVoiceMode(NoiseMode.OFF);
        } else if (ordinal == 1) {
            DeviceFragment deviceFragment2 = (DeviceFragment) this.ancController.target;
            deviceFragment2.voiceModeViewModel.setVoiceMode(NoiseMode.ANC);
        } else if (ordinal == 2) {
            DeviceFragment deviceFragment3 = (DeviceFragment) this.ancController.target;
            deviceFragment3.voiceModeViewModel.setVoiceMode(NoiseMode.PASS);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.diglog_anc, null, false);
        // id tracks the ID being looked up at each step, so the exception below names the first
        // missing view.
        int id = R.id.btn_anc;
        ImageView btnAnc = (ImageView) ViewFinder.findChildViewById(view, R.id.btn_anc);
        if (btnAnc != null) {
            id = R.id.btn_off;
            ImageView btnOff = (ImageView) ViewFinder.findChildViewById(view, R.id.btn_off);
            if (btnOff != null) {
                id = R.id.btn_pass;
                ImageView btnPass = (ImageView) ViewFinder.findChildViewById(view, R.id.btn_pass);
                if (btnPass != null) {
                    id = R.id.change_style;
                    LinearLayout changeStyle = (LinearLayout) ViewFinder.findChildViewById(view, R.id.change_style);
                    if (changeStyle != null) {
                        id = R.id.iv_text;
                        TextView ivText = (TextView) ViewFinder.findChildViewById(view, R.id.iv_text);
                        if (ivText != null) {
                            id = R.id.tv_anc;
                            TextView tvAnc = (TextView) ViewFinder.findChildViewById(view, R.id.tv_anc);
                            if (tvAnc != null) {
                                id = R.id.tv_off;
                                TextView tvOff = (TextView) ViewFinder.findChildViewById(view, R.id.tv_off);
                                if (tvOff != null) {
                                    id = R.id.tv_pass;
                                    TextView tvPass = (TextView) ViewFinder.findChildViewById(view, R.id.tv_pass);
                                    if (tvPass != null) {
                                        final AncDialogBinding binding = new AncDialogBinding((ConstraintLayout) view, btnAnc, btnOff, btnPass, changeStyle, ivText, tvAnc, tvOff, tvPass, 3);
                                        builder.setView(binding.getRoot());
                                        // The stored mode is highlighted before the dialog is
                                        // shown, so it opens with the last choice marked.
                                        updateSelection(binding, this.ancMode);
                                        // Types 0, 1 and 2 map to ANC, OFF and PASS inside
                                        // AncButtonListener.
                                        btnAnc.setOnClickListener(new AncButtonListener(this, binding, 0));
                                        btnOff.setOnClickListener(new AncButtonListener(this, binding, 1));
                                        btnPass.setOnClickListener(new AncButtonListener(this, binding, 2));
                                        Dialog dialog = builder.create();
                                        // Tapping outside closes the dialog without choosing a
                                        // mode.
                                        dialog.setCanceledOnTouchOutside(true);
                                        // Color 0 is fully transparent, so only the layout's own
                                        // background shows; 0.4 dims the screen behind.
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        dialog.getWindow().setDimAmount(0.4f);
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the controller with the view keeps the dialog from holding the device screen,
        // and a reused dialog needs it set again for clicks to reach that screen.
        this.ancController = null;
        setCancelable(true);
    }
}
