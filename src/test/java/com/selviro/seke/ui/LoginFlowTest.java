/*
 * Tests the login screen against a local server rule. An account registered through the API logs
 * in from the screen once a password is entered and the privacy box is ticked. It reaches home
 * with the token held in UserManagerHolder and also stored in preferences. A second test checks
 * that the eye icon toggles the password field between visible and hidden input types.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.seke.audio.R;
import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.util.CustomTitleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.UserApi;
import app.manager.UserManagerHolder;
import app.viewmodel.UserInfoViewModel;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Rule
    public final LocalServer server = new LocalServer();

    @Test
    public void registeredUserLogsInFromTheLoginScreenAndReachesHome() throws Exception {
        UserApi api = new UserInfoViewModel().api;
        String account = "screen@example.com";
        api.sendVerifyCode("86", account, "1", "2").execute();
        api.registerUser("86", account, server.codeFor(account), SecretUtil.genHmacSha1("abc12345", "HMAC_KEY_PLACEHOLDER")).execute();

        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etusername)).setText(account);
        // With only the account filled, the button stays disabled; entering the password enables
        // it.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        ((CustomTitleView) login.findViewById(R.id.etpassword2)).getEditText().setText("abc12345");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // The privacy box is ticked before login; this test does not cover logging in without it.
        login.findViewById(R.id.cb_privacy).performClick();
        login.findViewById(R.id.btn_login).performClick();

        // The server reply arrives in real time, so the loop sleeps 50 ms and idles the main
        // looper up to 100 times, about 5 s. If home is never started, next stays null and the
        // class-name check throws NullPointerException.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManagerHolder.INSTANCE.loggedIn);
        // The token in preferences must equal the one held in memory.
        assertEquals(UserManagerHolder.INSTANCE.token, SpUtil.getInstance().getString("user_token", ""));
    }

    @Test
    public void eyeIconShowsThePasswordAsPlainTextAndHidesItAgain() {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        CustomTitleView password = login.findViewById(R.id.etpassword2);
        password.getEditText().setText("abc12345");
        password.eyeIcon.performClick();
        // Shown: text class with the visible-password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getEditText().getInputType());
        password.eyeIcon.performClick();
        // Hidden again: back to the plain password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getEditText().getInputType());
    }
}
