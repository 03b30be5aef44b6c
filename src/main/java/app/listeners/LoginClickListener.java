/*
 * Handles the login screen's buttons, one mode per instance. The register and forgotten-password
 * modes open those screens, and guest opens Home directly. The login mode checks the account's
 * format, then the policy consent, and only then hashes the password and enqueues the login. The
 * request carries the activity's androidId, and its reply passes through a LoginCallback wrapping
 * this object, which calls back into onResponse or onFailure below.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.binding.FormPageBinding;
import app.viewmodel.LoginCallback;
import com.seke.audio.R;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.data.LoginResponse;
import com.selviro.seke.data.ResponseCode;
import com.selviro.seke.ui.AreaSelectActivity;
import com.selviro.seke.ui.ForgetPasswordActivity;
import com.selviro.seke.ui.HomeActivity;
import com.selviro.seke.ui.RegisterActivity;
import com.selviro.seke.ui.loginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login screen's clicks: 0 register, 1 area code, 2 guest, 3 phone tab, 4 e-mail tab, 5 forgotten
 * password, 6 log in (and, as the login request's callback, its result).
 */
public final class LoginClickListener implements View.OnClickListener, Callback {
    public final loginActivity activity;
    public final int mode;

    public LoginClickListener(loginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FormPageBinding binding = (FormPageBinding) activity.binding;
        switch (this.mode) {
            case 0:
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                return;
            case 1:
                // Request code 1 identifies the area picker's result when it returns to the login
                // activity.
                activity.startActivityForResult(new Intent(activity, AreaSelectActivity.class), 1);
                return;
            case 2:
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // Finishing the login screen keeps Back from Home from returning to it.
                activity.finish();
                return;
            case 3:
            case 4: {
                // Modes 3 and 4 restyle the tab buttons as opposites, so exactly one looks
                // selected. Hiding the area text does not clear it.
                boolean phone = mode == 3;
                binding.areaText.setVisibility(phone ? View.VISIBLE : View.GONE);
                binding.usernameEdit.setHint(activity.getString(phone ? R.string.phone2 : R.string.username));
                binding.phoneTypeButton.setTextColor(activity.getResources().getColor(phone ? R.color.bg_color2 : R.color.text_color3));
                binding.phoneTypeButton.setBackgroundResource(phone ? R.drawable.bg_button7 : R.drawable.bg_button2);
                binding.emailTypeButton.setTextColor(activity.getResources().getColor(phone ? R.color.text_color3 : R.color.bg_color2));
                binding.emailTypeButton.setBackgroundResource(phone ? R.drawable.bg_button2 : R.drawable.bg_button7);
                return;
            }
            case 5:
                // The current area text, plus sign included, is handed on under the extra key
                // "string".
                activity.startActivity(new Intent(activity, ForgetPasswordActivity.class).putExtra("string", binding.areaText.getText().toString()));
                return;
            default: {
                String account = String.valueOf(binding.usernameEdit.getText());
                String password = String.valueOf(binding.passwordInput.getEditText().getText());
                // Same rule as the forgotten-password form: 11 digits or an e-mail shape. A bad
                // account is reported before the consent is checked.
                if (!StringUtil.isMatch(account, "^\\d{11}$") && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showErrorDialog(activity.getString(R.string.mobile_number_or_email_format_error));
                    return;
                }
                // Without consent the privacy text shakes and a toast appears; no request is sent.
                if (!activity.agreePolicy) {
                    AnimUtil.jitterView(binding.privacyText);
                    ToastUtil.showToast(activity, activity.getString(R.string.agree_policy_tip));
                    return;
                }
                // The plus sign is dropped here only; the forgotten-password screen gets the raw
                // text.
                String areaCode = binding.areaText.getText().toString().replace("+", "");
                // The password is hashed with the same key as at registration.
                String hashedPassword = SecretUtil.genHmacSha1(password, "HMAC_KEY_PLACEHOLDER");
                activity.viewModel.api.login(areaCode, account, hashedPassword, activity.androidId).enqueue(new LoginCallback(this, 1));
            }
        }
    }

    /**
     * Case 6: LoginCallback has stored the token and the user; a success opens Home.
     */
    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        LoginResponse body = (LoginResponse) response.body();
        if (body != null && body.getErrorCode() == 0) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        } else {
            // A null body, meaning a non-2xx reply, gives the generic failure; otherwise the error
            // code is mapped to text by ResponseCode.
            activity.showErrorDialog(body == null ? activity.getString(R.string.login_fail) : ResponseCode.getCodeString(activity, body.getErrorCode()));
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        // Reached on a network or conversion failure, with the same generic text.
        activity.showErrorDialog(activity.getString(R.string.login_fail));
    }
}
