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

/**
 * Rename prompt with an OK and a cancel text button. A name longer than 32 characters cannot be
 * entered.
 */
public class RenameDialogFragment extends DialogFragment {
    public static final int requestCode = 0;
    public DeviceCommandConfirmListener renameViewModel;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity requireActivity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity);
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_device_rename, null, false);
        // i tracks the ID being looked up at each step, so the exception names the first view the
        // layout lacks.
        int i = R.id.msg_header_container;
        // The header container is required only as a presence check. It is not stored in the
        // binding.
        if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.msg_header_container)) != null) {
            i = R.id.tv_cancel;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_cancel);
            if (textView != null) {
                i = R.id.tv_msg;
                final EditText editText = (EditText) ViewFinder.findChildViewById(inflate, R.id.tv_msg);
                if (editText != null) {
                    i = R.id.tv_msg_title;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_msg_title);
                    if (textView2 != null) {
                        i = R.id.tv_ok;
                        final TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_ok);
                        if (textView3 != null) {
                            i = R.id.view_height_line;
                            View heightLine = ViewFinder.findChildViewById(inflate, R.id.view_height_line);
                            if (heightLine != null) {
                                i = R.id.view_width_line;
                                View widthLine = ViewFinder.findChildViewById(inflate, R.id.view_width_line);
                                if (widthLine != null) {
                                    final SearchBarBinding searchBarBinding = new SearchBarBinding((ConstraintLayout) inflate, textView, editText, textView2, textView3, heightLine, widthLine, 1);
                                    if (!StringUtil.isNullOrEmpty(null)) {
                                        editText.setText((CharSequence) null);
                                    }
                                    builder.setView((ConstraintLayout) inflate);
                                    // LengthFilter stops input at 32 characters. It also applies
                                    // to text set later through setText.
                                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                                    textView3.setOnClickListener(new app.listeners.SharedClickListener(this, 5, searchBarBinding));
                                    textView.setOnClickListener(new app.listeners.CloseClickListener(13, this));
                                    Dialog create = builder.create();
                                    // An outside touch does not close this dialog. Back still
                                    // cancels it, since setCancelable is never turned off here.
                                    create.setCanceledOnTouchOutside(false);
                                    // A transparent window shows the layout's own rounded
                                    // background, with the screen behind dimmed to 0.4.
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
