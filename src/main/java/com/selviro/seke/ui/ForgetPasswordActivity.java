/*
 * Runs the password reset form: area code, phone and email tabs, email, verification code and two
 * password fields. createBinding checks that every expected view exists and packs eleven of them
 * with the root into a ForgetPasswordBinding. initListener attaches indexed click listeners and
 * one text watcher shared by four inputs. initData fills the area code, caps the code length, sets
 * password hints and obtains UserInfoViewModel. updateSubmitButton enables the submit button only
 * when all four fields meet their length rules. showResultDialog reuses one ConfirmDialog, and
 * onActivityResult writes a returned area code back into the area field.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import app.listeners.FormTextWatcher;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ForgetPasswordBinding;

import app.listeners.ForgetPasswordClickListener;
import app.listeners.ForgetPasswordTabClickListener;
import app.listeners.VerifyCodeTimer;

import app.viewmodel.UserInfoViewModel;

import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;
import com.selviro.seke.util.CustomTitleView;

import dialogs.ConfirmCallback;
import dialogs.ConfirmDialog;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordBinding> {
    public UserInfoViewModel viewModel;

    public static final int UNSET = 0;

    /**
     * Built once in the constructor with this activity and index 0, and kept for the activity's
     * lifetime.
     */
    public final VerifyCodeTimer verifyCodeTimer;
    /**
     * Created lazily by showResultDialog on its first call and reused after that; null until then.
     */
    public ConfirmDialog resultDialog;

    public ForgetPasswordActivity() {
        this.verifyCodeTimer = new VerifyCodeTimer(this, 0);
    }


    @Override
    public final void initListener() {
        // The back arrow, get-code button and submit button share one listener class and are told
        // apart by index 0, 1 and 2.
        binding.ivArrow.setOnClickListener(new ForgetPasswordClickListener(this, 0));

        // The area field and the phone and email tabs use a second listener class with indices 0,
        // 1 and 2.
        binding.etArea.setOnClickListener(new ForgetPasswordTabClickListener(this, 0));
        binding.userPhone.setOnClickListener(new ForgetPasswordTabClickListener(this, 1));
        binding.userEmail.setOnClickListener(new ForgetPasswordTabClickListener(this, 2));

        binding.tvGetVerification.setOnClickListener(new ForgetPasswordClickListener(this, 1));

        binding.btnLogin.setOnClickListener(new ForgetPasswordClickListener(this, 2));

        // A single watcher instance is added to all four inputs, so an edit in any of them reaches
        // the same object. For the two password widgets it is attached to the inner EditText
        // returned by getEditText().
        TextWatcher textWatcher = new FormTextWatcher(this, 3);
        binding.etEmail.addTextChangedListener(textWatcher);
        binding.etCode.addTextChangedListener(textWatcher);
        binding.etPassword.getEditText().addTextChangedListener(textWatcher);
        binding.etPassword2.getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    public final void initView() {
        // With all four inputs empty, the check fails, so the button starts disabled with grey
        // text and the bg_button2 background.
        updateSubmitButton();
    }

    @Override
    public final void initData() {
        // The area code arrives in the "string" extra. Only a missing extra (null) falls back to
        // "+86"; an empty string is shown as it is.
        String area = getIntent().getStringExtra("string");
        if (area == null) binding.etArea.setText("+86");
        else binding.etArea.setText(area);
        //限制为4位
        InputFilter[] filters = {new InputFilter.LengthFilter(4)};
        // LengthFilter also trims pasted or programmatic text, so entering "123456" leaves "1234".
        binding.etCode.setFilters(filters);
        // Hints and their colour are set on the inner EditText of each CustomTitleView, not on the
        // wrapper view.
        binding.etPassword.getEditText().setHint(R.string.password1);
        binding.etPassword.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));

        binding.etPassword2.getEditText().setHint(R.string.password2);
        binding.etPassword2.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));

        // Obtained after the intent and field setup. The listeners attached in initListener get
        // this activity, and viewModel stays null until this line runs.
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    public final void updateSubmitButton() {
        // Email and code only need at least one character, and each password needs at least six.
        // For example, email "a", code "12", passwords "12345" and "123456" gives false because
        // the first password has five characters. The code may have fewer than four characters and
        // still pass.
        boolean canSubmit = binding.etEmail.getText().length() > 0 && binding.etCode.getText().length() > 0 && binding.etPassword.getEditText().getText().length() >= 6 && binding.etPassword2.getEditText().getText().length() >= 6;

        if (canSubmit) {
            binding.btnLogin.setEnabled(true);
            binding.btnLogin.setTextColor(Color.parseColor("#FFFFFF"));
            binding.btnLogin.setBackgroundResource(R.drawable.bg_button7);
        } else {
            binding.btnLogin.setEnabled(false);
            binding.btnLogin.setTextColor(Color.parseColor("#555555"));
            binding.btnLogin.setBackgroundResource(R.drawable.bg_button2);
        }
    }

    /**
     * The success flag picks between ic_success and ic_wrongs. The cancel button is always hidden
     * and the message is replaced on each call.
     */
    public final void showResultDialog(boolean isSuccess, String message, ConfirmCallback callback) {
        if (resultDialog == null) {
            resultDialog = new ConfirmDialog();
        }
        // isAdded is true while the fragment is attached, so a second call while the dialog is
        // showing changes nothing, not even the message.
        if (resultDialog.isAdded()) {
            return; // 已经显示，不再重复弹出
        }
        resultDialog.iconResId = isSuccess ? R.mipmap.ic_success : R.mipmap.ic_wrongs;
        resultDialog.showCancel = false;
        resultDialog.message = message;
        // A null callback leaves the existing one in place. Because the dialog is reused, an
        // earlier callback stays attached unless a new one replaces it.
        if (callback != null) {
            resultDialog.callback = callback;
        }
        // simpleName, from the base activity, is used as the fragment tag.
        resultDialog.show(getSupportFragmentManager(), simpleName);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 returns the picked area code in the "string" extra, as for login and register.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // The extra is read only when the result is RESULT_OK.
            binding.etArea.setText(data.getStringExtra("string"));
        }
    }

    // Binds the layout's views; throws if a required view is missing
    @Override
    public final ActivityPresenter createBinding() {
        // As in the other screens, missingId is updated before each lookup so the throw below
        // names the first view that is absent.
        View root = getLayoutInflater().inflate(R.layout.activity_forget_password, null, false);
        int missingId = R.id.btn_login;
        AppCompatButton btnLogin = (AppCompatButton) ViewFinder.findChildViewById(root, R.id.btn_login);
        if (btnLogin != null) {
            missingId = R.id.change_style;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.change_style) != null) {
                // change_style, etVerificationcode, lleamil, text2, text3 and title are checked
                // for presence only and never reach the binding.
                missingId = R.id.etVerificationcode;
                if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.etVerificationcode) != null) {
                    missingId = R.id.etarea;
                    TextView etArea = (TextView) ViewFinder.findChildViewById(root, R.id.etarea);
                    if (etArea != null) {
                        missingId = R.id.eteamil;
                        EditText etEmail = (EditText) ViewFinder.findChildViewById(root, R.id.eteamil);
                        if (etEmail != null) {
                            missingId = R.id.etpassword;
                            CustomTitleView etPassword = (CustomTitleView) ViewFinder.findChildViewById(root, R.id.etpassword);
                            if (etPassword != null) {
                                missingId = R.id.etpassword2;
                                CustomTitleView etPassword2 = (CustomTitleView) ViewFinder.findChildViewById(root, R.id.etpassword2);
                                if (etPassword2 != null) {
                                    missingId = R.id.iv_arrow;
                                    ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_arrow);
                                    if (ivArrow != null) {
                                        missingId = R.id.lleamil;
                                        if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.lleamil) != null) {
                                            missingId = R.id.text2;
                                            if ((AppCompatTextView) ViewFinder.findChildViewById(root, R.id.text2) != null) {
                                                missingId = R.id.text3;
                                                if ((AppCompatTextView) ViewFinder.findChildViewById(root, R.id.text3) != null) {
                                                    missingId = R.id.title;
                                                    if ((TextView) ViewFinder.findChildViewById(root, R.id.title) != null) {
                                                        missingId = R.id.tvGetVerification;
                                                        TextView tvGetVerification = (TextView) ViewFinder.findChildViewById(root,
                                                                R.id.tvGetVerification);
                                                        if (tvGetVerification != null) {
                                                            missingId = R.id.tvcode;
                                                            // The view with id tvcode is the EditText used as
                                                            // the code field (etCode). The area field etarea is
                                                            // a TextView rather than an EditText.
                                                            EditText etCode = (EditText) ViewFinder.findChildViewById(root, R.id.tvcode);
                                                            if (etCode != null) {
                                                                missingId = R.id.user_email;
                                                                AppCompatButton userEmail = (AppCompatButton) ViewFinder.findChildViewById(root,
                                                                        R.id.user_email);
                                                                if (userEmail != null) {
                                                                    missingId = R.id.user_phone;
                                                                    AppCompatButton userPhone = (AppCompatButton) ViewFinder.findChildViewById(root,
                                                                            R.id.user_phone);
                                                                    if (userPhone != null) {
                                                                        // The found views are passed by position. Their
                                                                        // order must match the ForgetPasswordBinding
                                                                        // constructor's parameters, because several share a
                                                                        // type, such as the two AppCompatButtons and the two
                                                                        // CustomTitleViews.
                                                                        return new ForgetPasswordBinding((ConstraintLayout) root, btnLogin,
                                                                                etArea, etEmail, etPassword, etPassword2, ivArrow,
                                                                                tvGetVerification, etCode, userEmail, userPhone);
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
                }
            }
        }
        // Reached only after a null lookup. The resource name makes the exception message point to
        // the view that was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
