/*
 * Builds the device-rename dialog: an edit field with a title plus OK and cancel buttons, inflated
 * from its own layout. onCreateDialog checks each required child in order, wraps them in a
 * SearchBarBinding and hands that binding to the OK listener. Unlike CommonEditDialogFragment it
 * sets no title or hint, and it allows up to 32 characters. The window is transparent and dimmed,
 * and outside taps are ignored.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.seke.audio.R;
import com.selviro.lib.util.StringUtil;

import app.binding.SearchBarBinding;

import app.listeners.DeviceCommandConfirmListener;

import views.ViewFinder;

public class RenameDialogFragment extends DialogFragment {
    public static final int requestCode = 0;
    public DeviceCommandConfirmListener renameViewModel;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_device_rename, null, false);
        // id tracks the ID being looked up at each step, so the exception names the first view the
        // layout lacks.
        int id = R.id.msg_header_container;
        // The header container is only checked for presence, and no reference to it is kept.
        if (((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.msg_header_container)) != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel);
            if (tvCancel != null) {
                id = R.id.tv_msg;
                final EditText tvMsg = (EditText) ViewFinder.findChildViewById(view, R.id.tv_msg);
                if (tvMsg != null) {
                    id = R.id.tv_msg_title;
                    TextView tvMsgTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_msg_title);
                    if (tvMsgTitle != null) {
                        id = R.id.tv_ok;
                        final TextView tvOk = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ok);
                        if (tvOk != null) {
                            id = R.id.view_height_line;
                            View heightLine = ViewFinder.findChildViewById(view, R.id.view_height_line);
                            if (heightLine != null) {
                                id = R.id.view_width_line;
                                View widthLine = ViewFinder.findChildViewById(view, R.id.view_width_line);
                                if (widthLine != null) {
                                    // The last argument is 1 here, where CommonEditDialogFragment
                                    // passes 0 to the same constructor.
                                    final SearchBarBinding binding = new SearchBarBinding((ConstraintLayout) view, tvCancel, tvMsg, tvMsgTitle, tvOk, heightLine, widthLine, 1);
                                    if (!StringUtil.isNullOrEmpty(null)) {
                                        tvMsg.setText((CharSequence) null);
                                    }
                                    builder.setView((ConstraintLayout) view);
                                    // Names longer than 32 characters cannot be typed or pasted in
                                    // full, because the filter truncates them.
                                    tvMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                                    // The OK and cancel listeners are given 5 and 13, where the
                                    // common edit dialog passes 6 and 14 to the same classes.
                                    tvOk.setOnClickListener(new app.listeners.SharedClickListener(this, 5, binding));
                                    tvCancel.setOnClickListener(new app.listeners.CloseClickListener(13, this));
                                    Dialog dialog = builder.create();
                                    // A stray tap outside does not close the dialog and lose the
                                    // typed name.
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    // Color 0 is fully transparent, and 0.4 dims the content
                                    // behind the dialog.
                                    dialog.getWindow().setDimAmount(0.4f);
                                    return dialog;
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup attempted, so the message names the first view the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
