package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.seke.util.CustomTitleView;

public final class FormPageBinding implements viewbinding.ActivityPresenter {
    public final CheckBox privacyCheckBox;
    public final TextView areaText;
    public final EditText usernameEdit;
    public final TextView forgetPasswordText;
    public final AppCompatButton phoneTypeButton;
    public final TextView guestText;
    public final TextView privacyText;
    public final AppCompatButton loginButton;
    public final AppCompatButton emailTypeButton;
    public final TextView registerText;
    public final CustomTitleView passwordInput;
    public final ConstraintLayout rootLayout;
    /**
     * Argument order differs from field order. The first button becomes loginButton, and the
     * last two become emailTypeButton then phoneTypeButton. Text views fill areaText,
     * forgetPasswordText, guestText, privacyText and registerText in turn, with the password
     * input and username field between the first two.
     */
    public FormPageBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, CheckBox checkBox, TextView textView, CustomTitleView customTitleView, EditText editText, TextView textView2, TextView textView3, TextView textView4, TextView textView5, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3) {
        this.rootLayout = constraintLayout;
        this.loginButton = appCompatButton;
        this.privacyCheckBox = checkBox;
        this.areaText = textView;
        this.passwordInput = customTitleView;
        this.usernameEdit = editText;
        this.forgetPasswordText = textView2;
        this.guestText = textView3;
        this.privacyText = textView4;
        this.registerText = textView5;
        this.emailTypeButton = appCompatButton2;
        this.phoneTypeButton = appCompatButton3;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
