/*
 * Shows a configurable message dialog whose title, message, confirm label, icon and cancel button
 * come from public fields set before it is shown. onCreateDialog inflates the layout and checks
 * every required child view. It then applies those fields and wires the OK and cancel views to
 * ConfirmClickListener with actions 0 and 1, which report through the callback field.
 * onDestroyView puts the fields back to their defaults, so a reused instance must be configured
 * again before each show.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.seke.audio.R;
import com.selviro.lib.util.StringUtil;

import views.ViewFinder;

public class ConfirmDialog extends DialogFragment {
    /**
     * Marks iconResId as unset; Android never assigns 0 as a resource id, so this value cannot
     * clash with a real drawable.
     */
    public static final int NO_ICON = 0;
    public int iconResId;
    /**
     * Notified by ConfirmClickListener after the dialog is dismissed. It may stay null, in which
     * case a click only closes the dialog.
     */
    public ConfirmCallback callback;
    public String title = "";
    public String message = "";
    public String confirmText = "";
    public boolean showCancel = true;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common2, null, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // below names the first missing view.
        int id = R.id.iv_msg_icon;
        ImageView ivMsgIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_msg_icon);
        if (ivMsgIcon != null) {
            id = R.id.msg_header_container;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.msg_header_container) != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
                if (tvCancel != null) {
                    id = R.id.tv_msg;
                    TextView tvMsg = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg);
                    if (tvMsg != null) {
                        id = R.id.tv_msg_title;
                        TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg_title);
                        if (tvMsgTitle != null) {
                            id = R.id.tv_ok;
                            TextView tvOk = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                            if (tvOk != null) {
                                id = R.id.view_height_line;
                                // Checked for presence only; the dialog does not otherwise touch
                                // this view.
                                if (ViewFinder.findChildViewById(view, R.id.view_height_line) != null) {
                                    id = R.id.view_width_line;
                                    View viewWidthLine = ViewFinder.findChildViewById(view, R.id.view_width_line);
                                    if (viewWidthLine != null) {
                                        builder.setView((ConstraintLayout) view);
                                        tvMsgTitle.setText(title);
                                        tvMsg.setText(message);
                                        // A null or empty confirmText leaves whatever label the
                                        // layout already defines.
                                        if (!StringUtil.isNullOrEmpty(confirmText)) {
                                            tvOk.setText(confirmText);
                                        }
                                        // Header rules: with an icon, both icon and title show.
                                        // Without one, the icon is removed, and the title is also
                                        // hidden when it is empty. For example, iconResId 0 with
                                        // title "" gives a header with neither.
                                        if (iconResId != NO_ICON) {
                                            ivMsgIcon.setVisibility(View.VISIBLE);
                                            tvMsgTitle.setVisibility(View.VISIBLE);
                                            ivMsgIcon.setImageResource(iconResId);
                                        } else {
                                            ivMsgIcon.setVisibility(View.GONE);
                                            tvMsgTitle.setVisibility(View.VISIBLE);
                                        }
                                        if (iconResId == NO_ICON && title.equals("")) {
                                            tvMsgTitle.setVisibility(View.GONE);
                                        }
                                        if (showCancel) {
                                            tvCancel.setVisibility(View.VISIBLE);
                                            viewWidthLine.setVisibility(View.VISIBLE);
                                        } else {
                                            tvCancel.setVisibility(View.GONE);
                                            // The divider becomes INVISIBLE rather than GONE, so
                                            // it keeps its space in the layout while the cancel
                                            // view itself is removed.
                                            viewWidthLine.setVisibility(View.INVISIBLE);
                                        }
                                        tvOk.setOnClickListener(new ConfirmClickListener(this, 0));
                                        tvCancel.setOnClickListener(new ConfirmClickListener(this, 1));
                                        AlertDialog alertDialog = builder.create();
                                        // Touching outside does not close it. The default window
                                        // background is replaced with a transparent one so only
                                        // the inflated layout draws, and what lies behind is
                                        // dimmed by 0.4.
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        alertDialog.getWindow().setDimAmount(0.4f);
                                        return alertDialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the numeric id
        // into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Resets every configured field so the next show starts from defaults. confirmText becomes
        // the localized OK string rather than empty, so after the first destroy the label check
        // above finds text unless a caller sets it again.
        callback = null;
        iconResId = NO_ICON;
        showCancel = true;
        title = "";
        message = "";
        confirmText = getString(R.string.ok);
        setCancelable(true);
    }
}
