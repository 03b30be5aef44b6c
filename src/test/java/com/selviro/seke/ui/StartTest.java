/*
 * Checks a returning launch. After registering and logging in through the API, the test stores a
 * token, a user info holding only the uid, the policy consent and a night mode, as an earlier run
 * would leave them. SplashActivity must then start HomeActivity directly and apply the stored
 * night mode. The user manager must finally hold the full user info, including the email.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.AppServices;
import api.UserApi;
import app.manager.UserManagerHolder;
import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void secondStartRestoresTheSessionAndGoesStraightHome() throws Exception {
        AccountServer server = AccountServer.start(0);
        // Port 0 lets the server pick a free port, and the base URL property is set before the API
        // is obtained from AppServices.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        UserApi api = AppServices.getApi();
        String account = "night@example.com", password = SecretUtil.genHmacSha1("abc12345", "HMAC_KEY_PLACEHOLDER");
        api.sendVerifyCode("86", account, "1", "2").execute();
        api.registerUser("86", account, server.codeFor(account), password).execute();
        LoginResponse login = (LoginResponse) api.login("86", account, password, "test").execute().body();
        SpUtil.getInstance().putString("user_token", login.getData().getToken());
        // Only the uid is stored locally, so the email checked at the end has to be fetched again.
        SpUtil.getInstance().putString("user_info", "{\"uid\":\"" + login.getData().getUserInfo().getUid() + "\"}");
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        SpUtil.getInstance().putInt("night_mode_sp", AppCompatDelegate.MODE_NIGHT_NO);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Polls up to 500 rounds of 10 ms, about five seconds, idling the main looper each time
        // until the user info carries an email.
        for (int i = 0; i < 500 && UserManagerHolder.INSTANCE.getUserInfo().getEmail() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(account, UserManagerHolder.INSTANCE.getUserInfo().getEmail());
        server.stop();
    }
}
