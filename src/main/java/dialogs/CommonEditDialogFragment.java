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

import app.listeners.PersonalActivityCallback;

import views.ViewFinder;

/**
 * Generic single-line edit prompt. The caller sets title and hint before showing it, and input is
 * capped at 20 characters.
 */
public class CommonEditDialogFragment extends DialogFragment {
    public static final int requestCode = 0;
    public PersonalActivityCallback editViewModel;
    public String hint;
    public String title;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity requireActivity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity);
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_common_edit, null, false);
        // i tracks the ID being looked up at each step, so the exception names the first view the
        // layout lacks.
        int i = R.id.msg_header_container;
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
                                    final SearchBarBinding searchBarBinding = new SearchBarBinding((ConstraintLayout) inflate, textView, editText, textView2, textView3, heightLine, widthLine, 0);
                                    if (!StringUtil.isNullOrEmpty(null)) {
                                        editText.setText((CharSequence) null);
                                    }
                                    // A null or empty title or hint keeps the layout's own text.
                                    // The fields are read only when the dialog is created.
                                    if (!StringUtil.isNullOrEmpty(this.title)) {
                                        textView2.setText(this.title);
                                    }
                                    if (!StringUtil.isNullOrEmpty(this.hint)) {
                                        editText.setHint(this.hint);
                                    }
                                    builder.setView((ConstraintLayout) inflate);
                                    // LengthFilter stops input at 20 characters, including text
                                    // set through setText.
                                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                                    textView3.setOnClickListener(new app.listeners.SharedClickListener(this, 6, searchBarBinding));
                                    textView.setOnClickListener(new app.listeners.CloseClickListener(14, this));
                                    Dialog create = builder.create();
                                    // An outside touch does not close this dialog. Back still
                                    // cancels it, since setCancelable is never turned off here.
                                    create.setCanceledOnTouchOutside(false);
                                    // A transparent window shows the layout's own background, with
                                    // the screen behind dimmed to 0.4.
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
