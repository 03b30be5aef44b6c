/*
 * A registration form with an area code, email, verification code, password and confirmation
 * fields, and a privacy agreement checkbox. createBinding inflates the layout and throws naming
 * the first missing view. initData sets the area code, colors the login link and the policy
 * sentence with spans, and caps the code field. initListener attaches the tab, click and check
 * listeners, plus one text watcher on the four inputs. refreshButtonState derives the enabled
 * state of the send-code and submit buttons from field lengths, and onActivityResult puts an area
 * code returned under request code 2 into the area label.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import app.listeners.FormTextWatcher;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;
import com.selviro.seke.util.CustomTitleView;

import app.binding.RegisterBinding;

import app.listeners.AgreePolicyCheckListener;
import app.listeners.NoUnderlineSpan;
import app.listeners.RegisterClickListener;
import app.listeners.RegisterTabClickListener;
import app.listeners.VerifyCodeTimer;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import app.viewmodel.UserInfoViewModel;

import dialogs.ConfirmCallback;
import dialogs.ConfirmDialog;

public class RegisterActivity extends BaseActivity<RegisterBinding> {

    public UserInfoViewModel viewModel;

    /**
     * Null until the first showResultDialog call creates it.
     */
    public ConfirmDialog dialog;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts false; refreshButtonState does not consult it, so the submit button's state ignores
     * the checkbox.
     */
    public Boolean privacyChecked = false;
    /**
     * Built once per activity instance, with this activity and 1, while the activity object is
     * being constructed and before onCreate runs, so binding is not yet set at that point.
     */
    public final VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(this, 1);


    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        // missingId is updated before each lookup, so the exception names the first absent view.
        // For example, without ed_code it names R.id.ed_code.
        int missingId = R.id.btn_login;
        AppCompatButton loginButton = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.btn_login);
        if (loginButton != null) {
            missingId = R.id.cb_privacy;
            CheckBox privacyCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_privacy);
            if (privacyCheckBox != null) {
                missingId = R.id.change_style;
                // change_style, etVerificationcode, lleamil, text2, text3 and title must exist,
                // but they are checked for presence only and are not stored.
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.change_style) != null) {
                    missingId = R.id.ed_code;
                    EditText codeEdit = (EditText) ViewFinder.findChildViewById(view, R.id.ed_code);
                    if (codeEdit != null) {
                        missingId = R.id.etVerificationcode;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.etVerificationcode) != null) {
                            missingId = R.id.etarea;
                            TextView areaCodeText = (TextView) ViewFinder.findChildViewById(view, R.id.etarea);
                            if (areaCodeText != null) {
                                missingId = R.id.eteamil;
                                EditText emailEdit = (EditText) ViewFinder.findChildViewById(view, R.id.eteamil);
                                if (emailEdit != null) {
                                    missingId = R.id.etpassword;
                                    // Both password inputs are CustomTitleView instances; their
                                    // text lives in the inner EditText returned by getEditText.
                                    CustomTitleView passwordInput = (CustomTitleView) ViewFinder.findChildViewById(view, R.id.etpassword);
                                    if (passwordInput != null) {
                                        missingId = R.id.etpassword2;
                                        CustomTitleView confirmPasswordInput = (CustomTitleView) ViewFinder.findChildViewById(view, R.id.etpassword2);
                                        if (confirmPasswordInput != null) {
                                            missingId = R.id.lleamil;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.lleamil) != null) {
                                                missingId = R.id.sendVerificationcode;
                                                TextView sendCodeText = (TextView) ViewFinder.findChildViewById(view, R.id.sendVerificationcode);
                                                if (sendCodeText != null) {
                                                    missingId = R.id.text2;
                                                    if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.text2) != null) {
                                                        missingId = R.id.text3;
                                                        if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.text3) != null) {
                                                            missingId = R.id.title;
                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                                                                missingId = R.id.turn_to_login;
                                                                TextView loginLinkText = (TextView) ViewFinder.findChildViewById(view,
                                                                        R.id.turn_to_login);
                                                                if (loginLinkText != null) {
                                                                    missingId = R.id.tv_read;
                                                                    TextView privacyText = (TextView) ViewFinder.findChildViewById(view,
                                                                            R.id.tv_read);
                                                                    if (privacyText != null) {
                                                                        missingId = R.id.user_email;
                                                                        AppCompatButton emailTypeButton = (AppCompatButton) ViewFinder.findChildViewById(view,
                                                                                R.id.user_email);
                                                                        if (emailTypeButton != null) {
                                                                            missingId = R.id.user_phone;
                                                                            AppCompatButton phoneTypeButton = (AppCompatButton) ViewFinder.findChildViewById(view,
                                                                                    R.id.user_phone);
                                                                            if (phoneTypeButton != null) {
                                                                                // The binding receives the root and twelve child
                                                                                // views; views not passed here are reachable only
                                                                                // through the layout.
                                                                                return new RegisterBinding((ConstraintLayout) view, loginButton,
                                                                                        privacyCheckBox, codeEdit, areaCodeText, emailEdit,
                                                                                        passwordInput, confirmPasswordInput, sendCodeText,
                                                                                        loginLinkText, privacyText, emailTypeButton,
                                                                                        phoneTypeButton);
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
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Sets both buttons to the state that matches the fields as inflated, so with empty fields
        // both start disabled. binding must already be set here.
        refreshButtonState();  // 初始化按钮状态
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        // The area code arrives under the extra key "string", the same key onActivityResult reads;
        // without it the label defaults to "+86".
        String area = intent.getStringExtra("string");
        if(area == null){
            binding.areaCodeText.setText("+86");
        }else{
            binding.areaCodeText.setText(area);
        }
        // 特殊文字 红色展示
        String loginLink = getString(R.string.login3);
        String loginText = getString(R.string.login2);
        // login2 must contain login3, or indexOf returns -1 and setSpan throws
        // IndexOutOfBoundsException on the negative start. For example, a link of length 5 found
        // at index 12 gives end 17, and since end is exclusive, characters 12 to 16 are colored.
        int start = loginText.indexOf(loginLink);
        int end = start+loginLink.length();
        SpannableString spannableString = new SpannableString(loginText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F43030"));
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.loginLinkText.setText(spannableString);
        // LinkMovementMethod lets clickable spans in the text receive taps; a color span on its
        // own does not react to them.
        binding.loginLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        // Hints and hint colors are set on the inner EditText of each custom input, not on the
        // wrapper.
        binding.passwordInput.getEditText().setHint(R.string.password1);
        binding.passwordInput.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));
        binding.confirmPasswordInput.getEditText().setHint(R.string.password2);
        binding.confirmPasswordInput.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        // Replaces any filters from the layout with a single four-character cap, so longer input
        // or pastes are cut to four characters.
        binding.codeEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(4)
        });
        String privacyPolicy = getString(R.string.privacy_policy);
        String userManual = getString(R.string.user_manual);
        String checkText = getString(R.string.login_check);
        // login_check must contain both privacy_policy and user_manual; otherwise an index of -1
        // reaches setSpan and throws.
        int privacyStart = checkText.indexOf(privacyPolicy);
        int privacyEnd = privacyStart + privacyPolicy.length();
        int manualStart = checkText.indexOf(userManual);
        int manualEnd = manualStart+userManual.length();
        SpannableString checkSpannable = new SpannableString(checkText);
        // NoUnderlineSpan gets 0 on the privacy range and 1 on the manual range; that number is
        // all that distinguishes the two instances.
        checkSpannable.setSpan(new NoUnderlineSpan(0), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        checkSpannable.setSpan(new NoUnderlineSpan(1), manualStart, manualEnd, 0);
        int color = getColor(R.color.ota_progess);
        // Two color span objects are needed, because attaching the same span object a second time
        // moves it to the new range instead of adding a second one.
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(color);
        ForegroundColorSpan manualColorSpan = new ForegroundColorSpan(color);
        checkSpannable.setSpan(privacyColorSpan, privacyStart, privacyEnd, 0);
        checkSpannable.setSpan(manualColorSpan, manualStart, manualEnd, 0);
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyText.setText(checkSpannable);
    }

    @Override
    public final void initListener() {
        // RegisterTabClickListener gets 0 to 3 for the area code, login link, phone tab and email
        // tab, and RegisterClickListener gets 0 and 1 for send-code and submit; each number must
        // match what its listener handles.
        binding.areaCodeText.setOnClickListener(new RegisterTabClickListener(this, 0));
        binding.loginLinkText.setOnClickListener(new RegisterTabClickListener(this, 1));
        binding.phoneTypeButton.setOnClickListener(new RegisterTabClickListener(this, 2));
        binding.emailTypeButton.setOnClickListener(new RegisterTabClickListener(this, 3));
        binding.privacyCheckBox.setOnCheckedChangeListener(new AgreePolicyCheckListener(this, 0));
        binding.sendCodeText.setOnClickListener(new RegisterClickListener(this, 0));
        binding.loginButton.setOnClickListener(new RegisterClickListener(this, 1));

        // 为所有输入框添加实时验证
        FormTextWatcher textWatcher = new FormTextWatcher(this, 4);
        // One watcher instance is shared by all four fields, so an edit in any of them runs the
        // same handler.
        binding.emailEdit.addTextChangedListener(textWatcher);
        binding.codeEdit.addTextChangedListener(textWatcher);
        binding.passwordInput.getEditText().addTextChangedListener(textWatcher);
        binding.confirmPasswordInput.getEditText().addTextChangedListener(textWatcher);
    }

    /***
     * 改变发送验证码按钮和登录按钮的状态
     */
    public final void refreshButtonState() {
        // 判断 editEmail 的文字不为0
        if (binding.emailEdit.getText().length() == 0) {
            // 禁用按钮
            binding.sendCodeText.setEnabled(false);
            // Disabled while the email field is empty; any non-empty text enables sending, with no
            // check of the address format.
            binding.sendCodeText.setTextColor(getResources().getColor(R.color.text_color2));
        } else {
            // 启用按钮
            binding.sendCodeText.setEnabled(true);
            binding.sendCodeText.setTextColor(getResources().getColor(R.color.ota_progess));
        }

        // 判断密码和验证码的逻辑
        if (binding.emailEdit.getText().length() > 0 &&
                binding.codeEdit.getText().length() > 0 &&
                binding.passwordInput.getEditText().getText().length() > 5 &&
                binding.confirmPasswordInput.getEditText().getText().length() > 5) {
            // 启用按钮
            binding.loginButton.setEnabled(true);
            // Submit needs a non-empty email and code, and both passwords of at least six
            // characters. A five-character password fails the length > 5 test and keeps the button
            // disabled, while six passes. The two passwords are not compared with each other here.
            binding.loginButton.setBackgroundResource(R.drawable.bg_button7);
            binding.loginButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // 禁用按钮
            binding.loginButton.setEnabled(false);
            // The disabled branch also resets the text color and background, or a button enabled
            // earlier would keep its enabled look.
            binding.loginButton.setTextColor(Color.parseColor("#555555"));
            binding.loginButton.setBackgroundResource(R.drawable.bg_button2);
        }
    }

    /**
     * Creates the dialog on first use, then reuses it to report a result with a success or failure
     * icon and no cancel button.
     */
    public final void showResultDialog(boolean success, String message, ConfirmCallback callback) {
        if (dialog == null) {
            dialog = new ConfirmDialog();
        }
        // While a result is already showing, a later call returns without touching the dialog, so
        // its message is never shown.
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconResId = success ? R.mipmap.ic_success : R.mipmap.ic_wrongs;
        dialog.showCancel = false;
        dialog.message = message;
        // A null callback leaves in place whatever callback an earlier call attached.
        if (callback != null) {
            dialog.callback = callback;
        }
        dialog.show(getSupportFragmentManager(), simpleName);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK is handled; in that case data must be non-null, since
        // getStringExtra is called on it directly.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String returnedCode = data.getStringExtra("string");
            // 选择的国际区号
            binding.areaCodeText.setText(returnedCode);
        }
    }

}
