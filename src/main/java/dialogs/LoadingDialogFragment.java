/*
 * Shows a modal spinner whose one required image starts rotating as the dialog is built, on a
 * transparent, dimmed window. DeviceDialogClickListener shows it before a connection attempt.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.seke.audio.R;
import com.selviro.lib.util.AnimUtil;

import views.ViewFinder;

public class LoadingDialogFragment extends DialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new Handler();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null, false);
        ImageView ivLoading = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_loading);
        if (ivLoading != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            // The rotation starts when the dialog is created, before it is shown.
            AnimUtil.startRotateAnimation(ivLoading, 1.0f);
            builder.setView(root);
            Dialog dialog = builder.create();
            // Outside taps don't close it, so it stays up until code dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setDimAmount(0.4f);
            return dialog;
        }
        // Only one view is required here, so its ID is named directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_loading)));
    }
}
