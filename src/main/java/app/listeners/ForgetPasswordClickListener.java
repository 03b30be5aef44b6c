/*
 * Drives the forgotten-password form: each instance is bound to one mode and, on every click,
 * reads the area code and account from the activity's binding. Mode 1 checks the account and
 * enqueues a verification-code request with this same object as its Retrofit callback. A good
 * reply disables the send control and starts the activity's countdown timer. Any other mode except
 * 0 checks code, password and confirmation in turn and enqueues the reset, whose outcome goes to
 * ForgetPasswordResultCallback.
 */
package app.listeners;

import android.view.View;

import app.binding.ForgetPasswordBinding;
import com.seke.audio.R;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.seke.data.CommonResponse;
import com.selviro.seke.ui.ForgetPasswordActivity;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The forgotten-password screen's clicks: 0 back, 1 send a verification code (and, as that
 * request's callback, its result), 2 set the new password.
 */
public final class ForgetPasswordClickListener implements View.OnClickListener, Callback {
    public final ForgetPasswordActivity activity;
    public final int mode;

    public ForgetPasswordClickListener(ForgetPasswordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgetPasswordBinding binding = (ForgetPasswordBinding) activity.binding;
        // The plus sign is stripped, so "+44" is sent as "44". The field is read on the e-mail tab
        // too, where it is only hidden.
        String areaCode = binding.etArea.getText().toString().replace("+", "");
        // String.valueOf turns a null text into "null", which then fails both account patterns.
        String account = String.valueOf(binding.etEmail.getText());
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1: {
                if (!StringUtil.isMatch(account, "^\\d{11}$") && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(false, activity.getString(R.string.mobile_number_or_email_format_error), null);
                    return;
                }
                Locale appLocale = MultiLanguageUtils.getAppLocale(activity);
                // The language flag is "1" when the app locale's language is Chinese and "2" for
                // any other, e.g. English.
                String language = String.valueOf(Locale.CHINESE.getLanguage().equals(appLocale.getLanguage()) ? 1 : 2);
                // Type 2: the code is for a password reset (1 is registration).
                activity.viewModel.api.sendVerifyCode(areaCode, account, "2", language).enqueue(this);
                return;
            }
            default: {
                String verifyCode = String.valueOf(binding.etCode.getText());
                String password = String.valueOf(binding.etPassword.getEditText().getText());
                String confirmPassword = String.valueOf(binding.etPassword2.getEditText().getText());
                if (!StringUtil.isMatch(account, "^\\d{11}$") && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showResultDialog(false, activity.getString(R.string.mobile_number_or_email_format_error), null);
                } else if (verifyCode.length() < 4) {
                    activity.showResultDialog(false, activity.getString(R.string.vcode_error), null);
                } else if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
                    activity.showResultDialog(false, activity.getString(R.string.password_format_error), null);
                } else if (!password.equals(confirmPassword)) {
                    activity.showResultDialog(false, activity.getString(R.string.password_inconsistent), null);
                } else {
                    // Hashed with the same key as at registration.
                    String hashedPassword = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                    // The reset gets its own callback object, so this class's onResponse handles
                    // only the code request.
                    activity.viewModel.api.resetPassword(areaCode, account, verifyCode, hashedPassword).enqueue(new ForgetPasswordResultCallback(activity));
                }
            }
        }
    }

    /**
     * Case 1: the code was sent, so the send control waits out its countdown.
     */
    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        CommonResponse body = (CommonResponse) response.body();
        // Retrofit gives a null body for a non-2xx reply. A nonzero error code shows the server's
        // own message instead of the generic text.
        if (body == null || body.getErrorCode() != 0) {
            activity.showResultDialog(false, body == null ? activity.getString(R.string.get_vcode_failed) : body.getMessage(), null);
            return;
        }
        ((ForgetPasswordBinding) activity.binding).tvGetVerification.setEnabled(false);
        activity.verifyCodeTimer.start();
        activity.showResultDialog(true, activity.getString(R.string.get_vcode_success), null);
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        // Reached on a network or conversion failure; nothing is disabled and no timer starts.
        activity.showResultDialog(false, activity.getString(R.string.get_vcode_failed), null);
    }
}
