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
    /**
     * selectMode casts this callback's target to DeviceFragment, so any other target fails there.
     */
    public ActionCallback ancController;
    /**
     * The selection persists across re-creations of the dialog while this fragment lives, and it
     * starts at ANC.
     */
    public NoiseMode ancMode = NoiseMode.ANC;

    /**
     * Marks the button and label of the given mode as selected and clears the other two. A mode
     * outside these three leaves all six cleared.
     */
    public static void updateSelection(AncDialogBinding ancDialogBinding, NoiseMode noiseMode) {
        NoiseMode noiseMode2 = NoiseMode.ANC;
        boolean selected = false;
        ((TextView) ancDialogBinding.tvAnc).setSelected(noiseMode == noiseMode2);
        ((ImageView) ancDialogBinding.btnAnc).setSelected(noiseMode == noiseMode2);
        ImageView imageView = (ImageView) ancDialogBinding.btnPass;
        NoiseMode noiseMode3 = NoiseMode.PASS;
        imageView.setSelected(noiseMode == noiseMode3);
        ImageView imageView2 = (ImageView) ancDialogBinding.btnOff;
        NoiseMode noiseMode4 = NoiseMode.OFF;
        imageView2.setSelected(noiseMode == noiseMode4);
        TextView textView = (TextView) ancDialogBinding.tvOff;
        if (noiseMode == noiseMode4) {
            selected = true;
        }
        textView.setSelected(selected);
        ((TextView) ancDialogBinding.tvPass).setSelected(noiseMode == noiseMode3);
    }

    public final void selectMode(AncDialogBinding ancDialogBinding, NoiseMode noiseMode) {
        // The dialog closes first, even when there is no controller. In that case the stored mode
        // and highlights stay unchanged.
        dismiss();
        if (this.ancController == null) {
            return;
        }
        this.ancMode = noiseMode;
        updateSelection(ancDialogBinding, noiseMode);
        // The branches go by the declaration order of NoiseMode. Reordering its constants changes
        // which mode is sent to the device screen.
        int ordinal = noiseMode.ordinal();
        if (ordinal == 0) {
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
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.diglog_anc, null, false);
        // i tracks the ID being looked up at each step, so the exception below names the first
        // missing view.
        int i = R.id.btn_anc;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.btn_anc);
        if (imageView != null) {
            i = R.id.btn_off;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.btn_off);
            if (imageView2 != null) {
                i = R.id.btn_pass;
                ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.btn_pass);
                if (imageView3 != null) {
                    i = R.id.change_style;
                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.change_style);
                    if (linearLayout != null) {
                        i = R.id.iv_text;
                        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.iv_text);
                        if (textView != null) {
                            i = R.id.tv_anc;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_anc);
                            if (textView2 != null) {
                                i = R.id.tv_off;
                                TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_off);
                                if (textView3 != null) {
                                    i = R.id.tv_pass;
                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_pass);
                                    if (textView4 != null) {
                                        final AncDialogBinding ancDialogBinding = new AncDialogBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, linearLayout, textView, textView2, textView3, textView4, 3);
                                        builder.setView(ancDialogBinding.getRoot());
                                        // Highlights are drawn before the click listeners are
                                        // attached, so the dialog opens showing the stored mode.
                                        updateSelection(ancDialogBinding, this.ancMode);
                                        imageView.setOnClickListener(new AncButtonListener(this, ancDialogBinding, 0));
                                        imageView2.setOnClickListener(new AncButtonListener(this, ancDialogBinding, 1));
                                        imageView3.setOnClickListener(new AncButtonListener(this, ancDialogBinding, 2));
                                        Dialog create = builder.create();
                                        create.setCanceledOnTouchOutside(true);
                                        // The transparent window lets the layout's own background
                                        // shape show, with the screen behind dimmed to 0.4.
                                        create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        create.getWindow().setDimAmount(0.4f);
                                        return create;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the controller makes any late click only dismiss, without reaching a destroyed
        // device screen.
        this.ancController = null;
        setCancelable(true);
    }
}
