/*
 * Drives the login screen. createBinding checks the form views, and initData fills in the area
 * code, colors the register link and builds the privacy line with two clickable spans. It also
 * starts the login button disabled and applies the saved night mode. initListener delegates every
 * click to LoginClickListener by selector value, and one FormTextWatcher watches both credential
 * fields. showErrorDialog reuses a single ConfirmDialog, and Back sends the user to the home
 * screen instead of closing the activity.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import app.listeners.FormTextWatcher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seke.audio.R;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.ui.base.BaseActivity;
import com.selviro.seke.util.CustomTitleView;

import app.binding.FormPageBinding;

import app.listeners.AgreePolicyCheckListener;
import app.listeners.LoginClickListener;
import app.listeners.NoUnderlineSpan;

import viewbinding.ActivityPresenter;

import dialogs.ConfirmDialog;

import app.viewmodel.UserInfoViewModel;

import views.ViewFinder;

public class loginActivity extends BaseActivity<FormPageBinding> {

    /**
     * A boxed Boolean initialized to false rather than left null.
     */
    public Boolean agreePolicy = false;

    /**
     * Filled in initData from the system ANDROID_ID setting, so it is null before initData runs.
     */
    public String androidId;

    public UserInfoViewModel viewModel;

    /**
     * Created lazily by showErrorDialog and reused for every later error.
     */
    public ConfirmDialog errorDialog;

    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // id follows the view being checked, so the exception names the first missing one. For
        // example, if tv_guest is absent, the message names tv_guest even though later views may
        // also be missing.
        int id = R.id.btn_login;
        AppCompatButton loginButton = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.btn_login);
        if (loginButton != null) {
            id = R.id.cb_privacy;
            CheckBox privacyBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_privacy);
            if (privacyBox != null) {
                id = R.id.change_style;
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.change_style) != null) {
                    id = R.id.etarea;
                    TextView areaText = (TextView) ViewFinder.findChildViewById(view, R.id.etarea);
                    if (areaText != null) {
                        id = R.id.etpassword2;
                        CustomTitleView passwordView = (CustomTitleView) ViewFinder.findChildViewById(view, R.id.etpassword2);
                        if (passwordView != null) {
                            id = R.id.etusername;
                            EditText usernameText = (EditText) ViewFinder.findChildViewById(view, R.id.etusername);
                            if (usernameText != null) {
                                id = R.id.llusername;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.llusername) != null) {
                                    id = R.id.tv_forgetPassword;
                                    TextView forgetPasswordText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_forgetPassword);
                                    if (forgetPasswordText != null) {
                                        id = R.id.tv_guest;
                                        TextView guestText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_guest);
                                        if (guestText != null) {
                                            id = R.id.tv_logo;
                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_logo) != null) {
                                                id = R.id.tv_read;
                                                TextView readText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_read);
                                                if (readText != null) {
                                                    id = R.id.tv_register;
                                                    TextView registerText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_register);
                                                    if (registerText != null) {
                                                        id = R.id.user_email;
                                                        AppCompatButton emailButton = (AppCompatButton) ViewFinder.findChildViewById(view,
                                                                R.id.user_email);
                                                        if (emailButton != null) {
                                                            id = R.id.user_phone;
                                                            AppCompatButton phoneButton = (AppCompatButton) ViewFinder.findChildViewById(view,
                                                                    R.id.user_phone);
                                                            if (phoneButton != null) {
                                                                // change_style, llusername and tv_logo are checked
                                                                // for presence but not kept in the binding.
                                                                return new FormPageBinding((ConstraintLayout) view, loginButton, privacyBox,
                                                                        areaText, passwordView, usernameText, forgetPasswordText, guestText,
                                                                        readText, registerText, emailButton, phoneButton);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {
        // The "string" extra carries the area code. Without it, the area field shows "+86".
        String area = getIntent().getStringExtra("string");
        if (area == null) {
            binding.areaText.setText("+86");
        } else {
            binding.areaText.setText(area);
        }

        MultiLanguageUtils.getLanguageSetting();

        // Stored for later use by the other methods and listeners that hold this activity.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        String registerLink = getString(R.string.register3);
        String registerText = getString(R.string.register2);
        // The register2 string must contain the register3 text. Otherwise indexOf returns -1 and
        // the span would start before index 0. For example, a link found at index 10 with length 4
        // gives the red span [10, 14).
        int startIndex = registerText.indexOf(registerLink);
        int endIndex = startIndex + registerLink.length();
        SpannableString spannableString = new SpannableString(registerText);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F43030")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.registerText.setText(spannableString);
        // LinkMovementMethod makes registerText pass taps on to any clickable spans in its text.
        binding.registerText.setMovementMethod(LinkMovementMethod.getInstance());
        //设置不能按
        binding.loginButton.setEnabled(false);

        // Reapplies the saved night mode, following the system by default as in SplashActivity.
        ThemeUtil.changeNightMode(SpUtil.getInstance().getInt("night_mode_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));

        // Fetched from the activity-scoped provider, so it survives configuration changes and is
        // kept in a field for the listeners.
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);

        //下面的密码输入框设置文本
        binding.passwordInput.getEditText().setHint(R.string.password1);
        // The CustomTitleView wraps an EditText, and hint text and color are set on that inner
        // field.
        binding.passwordInput.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));

        String privacyPolicy = getString(R.string.privacy_policy);
        String userManual = getString(R.string.user_manual);
        String checkText = getString(R.string.login_check);
        //获取要被点击的字符串的位置
        int privacyStart = checkText.indexOf(privacyPolicy);
        //计算结束位置
        int privacyEnd = privacyStart + privacyPolicy.length();
        // As with the privacy link, login_check must contain the user_manual text, or the start
        // index is -1.
        int manualStart = checkText.indexOf(userManual);
        //计算结束位置
        int manualEnd = manualStart + userManual.length();
        // The privacy range gets NoUnderlineSpan with argument 0 and the manual range gets it with
        // argument 1, so one span class serves both links.
        SpannableString checkSpannable = new SpannableString(checkText);
        //privacy_policy
        checkSpannable.setSpan(new NoUnderlineSpan(0), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //user_manual
        checkSpannable.setSpan(new NoUnderlineSpan(1), manualStart, manualEnd, 0);

        // Both link ranges are also colored with the ota_progess color so they stand out from the
        // rest of the sentence.
        checkSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ota_progess)), privacyStart, privacyEnd, 0);
        checkSpannable.setSpan(new ForegroundColorSpan(getColor(R.color.ota_progess)), manualStart, manualEnd, 0);
        // Without this movement method, taps on the spans in privacyText would not reach them.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.privacyText.setText(checkSpannable);
    }

    @Override
    public final void initListener() {
        // Each control gets its own LoginClickListener holding this activity. The second argument
        // picks the action: 0 register, 1 area, 2 guest, 3 phone mode, 4 email mode, 5 forgotten
        // password, 6 login.
        binding.areaText.setOnClickListener(new LoginClickListener(this, 1));
        binding.guestText.setOnClickListener(new LoginClickListener(this, 2));
        binding.phoneTypeButton.setOnClickListener(new LoginClickListener(this, 3));
        binding.emailTypeButton.setOnClickListener(new LoginClickListener(this, 4));
        // The check listener receives this activity, so it can update state such as agreePolicy.
        binding.privacyCheckBox.setOnCheckedChangeListener(new AgreePolicyCheckListener(this, 1));
        binding.forgetPasswordText.setOnClickListener(new LoginClickListener(this, 5));
        /** 确认 */
        binding.loginButton.setOnClickListener(new LoginClickListener(this, 6));
        binding.registerText.setOnClickListener(new LoginClickListener(this, 0));
        // One watcher instance is shared by the username and password fields, so a change in
        // either field goes through the same code.
        FormTextWatcher textWatcher = new FormTextWatcher(this, 5);
        binding.usernameEdit.addTextChangedListener(textWatcher);
        binding.passwordInput.getEditText().addTextChangedListener(textWatcher);
    }


    /**
     * Shows a single error icon with the given message and no cancel button, reusing the one
     * lazily created dialog.
     */
    public final void showErrorDialog(String message) {
        if (errorDialog == null) errorDialog = new ConfirmDialog();
        // Skips the call when the dialog is already added, so repeated errors do not stack. It
        // also waits until resumed is true before committing the fragment.
        if (!errorDialog.isAdded() && resumed) {
            errorDialog.iconResId = (R.mipmap.ic_wrongs);
            errorDialog.showCancel = false;
            errorDialog.message = message;
            errorDialog.show(getSupportFragmentManager(), this.simpleName);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns the chosen area code in the "string" extra. Any other code, or a
        // result other than RESULT_OK, leaves the field unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String area = data.getStringExtra("string");
                binding.areaText.setText(area);
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so Back launches the home screen and this activity
        // stays alive in its task instead of finishing.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
    }
}
