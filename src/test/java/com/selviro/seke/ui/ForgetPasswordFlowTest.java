/*
 * Tests the password reset flow against a local server rule. An account is first registered
 * through the API with a verification code. The reset screen then requests a new code and submits
 * that code with the new password entered twice, and shows success. Logging in through the API
 * with the new password must then return error code 0.
 */
package com.selviro.seke.ui;

import static com.selviro.seke.ui.RegisterFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.seke.audio.R;
import com.selviro.lib.util.SecretUtil;
import com.selviro.seke.data.LoginResponse;
import com.selviro.seke.util.CustomTitleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.UserApi;
import app.viewmodel.UserInfoViewModel;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordFlowTest {
    /**
     * codeFor reads the code the server issued for an account, so a code request has to come
     * before each use of it.
     */
    @Rule
    public final LocalServer server = new LocalServer();

    @Test
    public void aCodeLetsTheUserSetANewPassword() throws Exception {
        UserApi api = new UserInfoViewModel().api;
        String account = "forgot@example.com";
        api.sendVerifyCode("86", account, "1", "2").execute();
        // Passwords travel as HMAC-SHA1 of the plain text; the final login hashes with the same
        // key, so the server can compare the two.
        api.registerUser("86", account, server.codeFor(account), SecretUtil.genHmacSha1("abc12345", "HMAC_KEY_PLACEHOLDER")).execute();

        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.eteamil)).setText(account);
        activity.findViewById(R.id.tvGetVerification).performClick();
        // resultDialog stays null until the screen first shows a result, so both conditions are
        // needed.
        waitFor(() -> activity.resultDialog != null && activity.resultDialog.isAdded());
        assertEquals(activity.getString(R.string.get_vcode_success), activity.resultDialog.message);
        activity.resultDialog.dismiss();
        // Idled so the dismiss completes before the same dialog is shown again.
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.tvcode)).setText(server.codeFor(account));
        ((CustomTitleView) activity.findViewById(R.id.etpassword)).getEditText().setText("xyz98765");
        ((CustomTitleView) activity.findViewById(R.id.etpassword2)).getEditText().setText("xyz98765");
        // The code typed above is the one the server holds after the reset screen's own request.
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.resultDialog.isAdded());
        assertEquals(activity.getString(R.string.reset_password_success), activity.resultDialog.message);
        // Pressing OK on the success dialog must finish the screen.
        activity.resultDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // A successful login with the new password, hashed the same way, shows the server stored
        // it.
        LoginResponse login = api.login("86", account, SecretUtil.genHmacSha1("xyz98765", "HMAC_KEY_PLACEHOLDER"), "test").execute().body();
        assertEquals(0, login.getErrorCode());
    }
}
