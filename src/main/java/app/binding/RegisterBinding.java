/*
 * Holds the views of the registration layout as public final fields set once by the constructor.
 * These are a CheckBox, two EditTexts, two CustomTitleView inputs, four TextViews and three
 * AppCompatButtons. getRoot returns the ConstraintLayout root for the activity or fragment to
 * show.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.seke.util.CustomTitleView;

public final class RegisterBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final AppCompatButton loginButton;
    public final CheckBox privacyCheckBox;
    public final EditText codeEdit;
    /**
     * A plain TextView, yet AppHost's type: step can still set its text, because that step writes
     * any TextView directly.
     */
    public final TextView areaCodeText;
    public final EditText emailEdit;
    public final CustomTitleView passwordInput;
    public final CustomTitleView confirmPasswordInput;
    public final TextView sendCodeText;
    public final TextView loginLinkText;
    public final TextView privacyText;
    public final AppCompatButton emailTypeButton;
    public final AppCompatButton phoneTypeButton;

    /**
     * Thirteen positional arguments, many sharing a type (three buttons, four TextViews, two
     * EditTexts, two CustomTitleViews), must come in field order; a swap compiles but binds the
     * wrong view.
     */
    public RegisterBinding(ConstraintLayout rootLayout, AppCompatButton loginButton, CheckBox privacyCheckBox, EditText codeEdit, TextView areaCodeText, EditText emailEdit, CustomTitleView passwordInput, CustomTitleView confirmPasswordInput, TextView sendCodeText, TextView loginLinkText, TextView privacyText, AppCompatButton emailTypeButton, AppCompatButton phoneTypeButton) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.privacyCheckBox = privacyCheckBox;
        this.codeEdit = codeEdit;
        this.areaCodeText = areaCodeText;
        this.emailEdit = emailEdit;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.sendCodeText = sendCodeText;
        this.loginLinkText = loginLinkText;
        this.privacyText = privacyText;
        this.emailTypeButton = emailTypeButton;
        this.phoneTypeButton = phoneTypeButton;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
