/*
 * Holds the views of the ForgetPassword layout as public final fields set once by the constructor;
 * getRoot returns the ConstraintLayout that becomes the shown view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.seke.util.CustomTitleView;

public final class ForgetPasswordBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final AppCompatButton btnLogin;
    public final TextView etArea;
    /**
     * etEmail and etCode are EditTexts, while etArea is declared as a plain TextView.
     */
    public final EditText etEmail;
    public final CustomTitleView etPassword;
    public final CustomTitleView etPassword2;
    public final ImageView ivArrow;
    public final TextView tvGetVerification;
    public final EditText etCode;
    public final AppCompatButton userEmail;
    public final AppCompatButton userPhone;

    /**
     * Eleven views arrive by position, and several pairs share a type (btnLogin, userEmail and
     * userPhone; etPassword and etPassword2), so swapped arguments still compile but bind the
     * wrong views.
     */
    public ForgetPasswordBinding(ConstraintLayout rootLayout, AppCompatButton btnLogin, TextView etArea, EditText etEmail, CustomTitleView etPassword, CustomTitleView etPassword2, ImageView ivArrow, TextView tvGetVerification, EditText etCode, AppCompatButton userEmail, AppCompatButton userPhone) {
        this.rootLayout = rootLayout;
        this.btnLogin = btnLogin;
        this.etArea = etArea;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.etPassword2 = etPassword2;
        this.ivArrow = ivArrow;
        this.tvGetVerification = tvGetVerification;
        this.etCode = etCode;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
