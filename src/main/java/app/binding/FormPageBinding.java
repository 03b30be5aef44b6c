package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.seke.util.CustomTitleView;

public final class FormPageBinding implements viewbinding.ActivityPresenter {
    public final CheckBox agreeCheckBox;
    public final TextView titleText;
    public final EditText inputField;
    public final TextView labelText;
    public final AppCompatButton submitButton;
    public final TextView hintText;
    public final TextView codeText;
    public final AppCompatButton confirmButton;
    public final AppCompatButton cancelButton;
    public final TextView counterText;
    public final CustomTitleView titleBar;
    public final ConstraintLayout rootLayout;
    /**
     * Argument order differs from field order. The first button becomes confirmButton, and the
     * last two become cancelButton then submitButton. Text views fill titleText, labelText,
     * hintText, codeText and counterText in turn, with the title bar and input field between the
     * first two.
     */
    public FormPageBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, CheckBox checkBox, TextView textView, CustomTitleView customTitleView, EditText editText, TextView textView2, TextView textView3, TextView textView4, TextView textView5, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3) {
        this.rootLayout = constraintLayout;
        this.confirmButton = appCompatButton;
        this.agreeCheckBox = checkBox;
        this.titleText = textView;
        this.titleBar = customTitleView;
        this.inputField = editText;
        this.labelText = textView2;
        this.hintText = textView3;
        this.codeText = textView4;
        this.counterText = textView5;
        this.cancelButton = appCompatButton2;
        this.submitButton = appCompatButton3;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
