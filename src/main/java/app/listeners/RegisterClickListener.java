/*
 * Checks the registration form and sends the matching API request. Mode 0 requests a verification
 * code for the entered phone number or email, and any other mode submits the full registration.
 * Replies go to RegisterCallback (mode 1 for the code, mode 0 for registration), which reports
 * through the activity's result dialog. A failed check ends the click before any request is made.
 */
package app.listeners;

import android.view.View;

import app.binding.RegisterBinding;
import app.viewmodel.LoginCallback;
import app.viewmodel.UserInfoViewModel;
import com.seke.audio.R;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.ui.RegisterActivity;

import java.util.Locale;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final int mode;

    public RegisterClickListener(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                String account = String.valueOf(((RegisterBinding) this.activity.binding).emailEdit.getText());
                RegisterCallback registerCallback = new RegisterCallback(this.activity, 1);
                String type = String.valueOf(1);
                Locale appLocale = MultiLanguageUtils.getAppLocale(this.activity);
                UserInfoViewModel userInfoViewModel = this.activity.viewModel;
                // Language is 1 when the app locale's language is Chinese and 2 for anything else,
                // so an English locale sends "2".
                String language = String.valueOf(Locale.CHINESE.getLanguage().equals(appLocale.getLanguage()) ? 1 : 2);
                String areaCode = String.valueOf(((RegisterBinding) this.activity.binding).areaCodeText.getText());
                if (StringUtil.isMatch(account, "^\\d{11}$") || StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    // The plus sign is stripped from the area code, so "+86" is sent as "86".
                    userInfoViewModel.api.sendVerifyCode(areaCode.replace("+", ""), account, type, language).enqueue(registerCallback);
                    return;
                }
                this.activity.showResultDialog(false, this.activity.getString(R.string.mobile_number_or_email_format_error), null);
                return;
            }
            default: {
                RegisterActivity registerActivity = this.activity;
                String areaCode = String.valueOf(((RegisterBinding) registerActivity.binding).areaCodeText.getText());
                String account = String.valueOf(((RegisterBinding) registerActivity.binding).emailEdit.getText());
                String verifyCode = String.valueOf(((RegisterBinding) registerActivity.binding).codeEdit.getText());
                String password = String.valueOf(((RegisterBinding) registerActivity.binding).passwordInput.getEditText().getText());
                String confirmPassword = ((RegisterBinding) registerActivity.binding).confirmPasswordInput.getEditText().getText().toString();
                // Checks run in order and stop at the first failure: account format, then a code
                // at least 4 characters long, then password format, then a matching confirmation,
                // then policy agreement. A password must start with a letter and be 6 to 16
                // letters or digits in all: Abc123 passes, while 1abc23 and Ab12 fail.
                if (!StringUtil.isMatch(account, "^\\d{11}$") && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    registerActivity.showResultDialog(false, registerActivity.getString(R.string.mobile_number_or_email_format_error), null);
                    return;
                } else if (StringUtil.isNullOrEmpty(verifyCode) || verifyCode.length() < 4) {
                    registerActivity.showResultDialog(false, registerActivity.getString(R.string.vcode_error), null);
                    return;
                } else if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    registerActivity.showResultDialog(false, registerActivity.getString(R.string.password_format_error), null);
                    return;
                } else if (!password.equals(confirmPassword)) {
                    registerActivity.showResultDialog(false, registerActivity.getString(R.string.password_inconsistent), null);
                    return;
                } else if (!registerActivity.privacyChecked) {
                    AnimUtil.jitterView(((RegisterBinding) registerActivity.binding).privacyText);
                    // An unchecked policy box shakes the privacy text and shows a toast instead of
                    // a dialog. AgreePolicyCheckListener mode 0 keeps privacyChecked in step with
                    // the checkbox.
                    ToastUtil.showToast(registerActivity, registerActivity.getString(R.string.agree_policy_tip));
                    return;
                } else {
                    RegisterCallback registerCallback = new RegisterCallback(registerActivity, 0);
                    UserInfoViewModel userInfoViewModel = registerActivity.viewModel;
                    // the password is hashed with a shared key before it is sent
                    String hashedPassword = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                    // LoginCallback mode 0 wraps RegisterCallback before the call is queued, and
                    // the area code loses its plus sign here as well.
                    userInfoViewModel.api.registerUser(areaCode.replace("+", ""), account, verifyCode, hashedPassword).enqueue(new LoginCallback(registerCallback, 0));
                    return;
                }
            }
        }
    }
}
