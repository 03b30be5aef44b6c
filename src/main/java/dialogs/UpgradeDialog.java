/*
 * Runs the firmware upgrade prompt. onCreateDialog obtains an OtaViewModel scoped to this
 * fragment, asks it for the firmware version, and builds a checked DialogUpgradeBinding from the
 * layout. It then shows the initial state: normal artwork, the latest_version tip and only the
 * back group. UpgradeClickListener later uses the viewModel field to start a download on OK.
 * showUpgradeFailed switches the same views into the failure state; it and the listener both
 * depend on onCreateDialog having run first.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.seke.audio.R;

import databinding.DialogUpgradeBinding;
import app.viewmodel.OtaViewModel;
import views.ViewFinder;

public class UpgradeDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreateDialog; UpgradeClickListener reads it when OK is tapped.
     */
    public OtaViewModel viewModel;
    /**
     * Null until onCreateDialog builds it; showUpgradeFailed dereferences it, so calling that
     * method earlier throws.
     */
    public DialogUpgradeBinding binding;
    public int upgradeState;

    /**
     * The failure layout differs from the initial one only in artwork and tip text. Progress and
     * percent stay invisible, the choice group stays gone and the back group is shown.
     */
    public final void showUpgradeFailed() {
        binding.ivBgUpgrade.setImageResource(R.drawable.bg_upgrade_fail);
        // INVISIBLE rather than GONE keeps the space of the progress and percent texts, so the
        // layout does not shift.
        binding.tvProgress.setVisibility(View.INVISIBLE);
        binding.tvPercent.setVisibility(View.INVISIBLE);
        binding.tvTips.setText(getString(R.string.upgrade_failed));
        binding.clChoose.setVisibility(View.GONE);
        binding.clBack.setVisibility(View.VISIBLE);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // ViewModelProvider(this) ties the view model to this fragment, so it is kept across
        // configuration changes and reused when the dialog is recreated.
        ViewModelProvider provider = new ViewModelProvider(this);
        this.viewModel = provider.get(OtaViewModel.class);
        // Requested on every creation, before the layout is even inflated.
        this.viewModel.getFirmwareVersion();
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_upgrade, null, false);
        // id follows each lookup in turn, so the exception names the first required view that is
        // absent.
        int id = R.id.cl_back;
        ConstraintLayout clBack = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_back);
        if (clBack != null) {
            id = R.id.cl_choose;
            ConstraintLayout clChoose = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_choose);
            if (clChoose != null) {
                id = R.id.iv_bg_upgrade;
                ImageView ivBgUpgrade = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_bg_upgrade);
                if (ivBgUpgrade != null) {
                    id = R.id.tv_back;
                    TextView tvBack = (TextView) ViewFinder.findChildViewById(view, R.id.tv_back);
                    if (tvBack != null) {
                        id = R.id.tv_cancel;
                        TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                        if (tvCancel != null) {
                            id = R.id.tv_firmware_upgrade;
                            // Checked only for presence; this view is not stored in the binding.
                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_firmware_upgrade) != null) {
                                id = R.id.tv_ok;
                                TextView tvOk = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                                if (tvOk != null) {
                                    id = R.id.tv_percent;
                                    TextView tvPercent = (TextView) ViewFinder.findChildViewById(view, R.id.tv_percent);
                                    if (tvPercent != null) {
                                        id = R.id.tv_progress;
                                        TextView tvProgress = (TextView) ViewFinder.findChildViewById(view, R.id.tv_progress);
                                        if (tvProgress != null) {
                                            id = R.id.tv_tips;
                                            TextView tvTips = (TextView) ViewFinder.findChildViewById(view, R.id.tv_tips);
                                            if (tvTips != null) {
                                                id = R.id.view_height_line;
                                                View viewHeightLine = ViewFinder.findChildViewById(view, R.id.view_height_line);
                                                if (viewHeightLine != null) {
                                                    id = R.id.view_height_line2;
                                                    View viewHeightLine2 = ViewFinder.findChildViewById(view, R.id.view_height_line2);
                                                    if (viewHeightLine2 != null) {
                                                        id = R.id.view_width_line;
                                                        View viewWidthLine = ViewFinder.findChildViewById(view, R.id.view_width_line);
                                                        if (viewWidthLine != null) {
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            binding = new DialogUpgradeBinding(root, clBack, clChoose, ivBgUpgrade, tvBack, tvCancel,
                                                                    tvOk, tvPercent, tvProgress, tvTips, viewHeightLine, viewHeightLine2, viewWidthLine);
                                                            builder.setView(root);
                                                            // OK, cancel and back get actions 0, 1 and 2; only
                                                            // action 0 does more than dismiss.
                                                            binding.tvOk.setOnClickListener(new UpgradeClickListener(this, 0));
                                                            binding.tvCancel.setOnClickListener(new UpgradeClickListener(this, 1));
                                                            binding.tvBack.setOnClickListener(new UpgradeClickListener(this, 2));
                                                            // Initial state: the same views that
                                                            // showUpgradeFailed changes, here with the normal
                                                            // artwork and the latest_version tip.
                                                            binding.ivBgUpgrade.setImageResource(R.drawable.bg_upgrade_normal);
                                                            binding.tvProgress.setVisibility(View.INVISIBLE);
                                                            binding.tvPercent.setVisibility(View.INVISIBLE);
                                                            binding.tvTips.setText(getString(R.string.latest_version));
                                                            binding.clChoose.setVisibility(View.GONE);
                                                            binding.clBack.setVisibility(View.VISIBLE);
                                                            AlertDialog alertDialog = builder.create();
                                                            // Together with setCancelable(false), this stops
                                                            // back presses and outside taps from closing the
                                                            // dialog, so it ends only when a button dismisses
                                                            // it.
                                                            alertDialog.setCanceledOnTouchOutside(false);
                                                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                            alertDialog.getWindow().setDimAmount(0.4f);
                                                            setCancelable(false);
                                                            return alertDialog;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the state each time the view is torn down, so a reused instance starts again at
        // 0.
        upgradeState = 0;
    }
}
