/*
 * Drives the profile screen end to end against a server started on a loopback port by the
 * LocalServer rule. The test registers and logs in an account through the API, then seeds the
 * stored token and the in-memory user manager as a logged-in session and opens PersonalActivity.
 * It renames the user through the nickname dialog and checks the new name on screen and on the
 * server. Confirming log-out must then report account deletion, clear the session, start the login
 * screen and make further logins fail.
 */
package com.selviro.seke.ui;

import static com.selviro.seke.ui.RegisterFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.seke.audio.R;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.LoginResponse;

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
public class ProfileTest {
    /**
     * The rule's before() starts the server on a free port and points the api.base.url property at
     * it before the test body runs; after() stops it.
     */
    @Rule
    public final LocalServer server = new LocalServer();

    @Test
    public void profileShowsTheUserRenamesAndLogsOutDeletingTheAccount() throws Exception {
        UserApi api = new UserInfoViewModel().api;
        String account = "me@example.com";
        api.sendVerifyCode("86", account, "1", "2").execute();
        // The verification code is read directly from the server through codeFor instead of being
        // typed by a user.
        api.registerUser("86", account, server.codeFor(account), "hashed").execute();
        LoginResponse login = api.login("86", account, "hashed", "test").execute().body();
        // Seeding the stored token, the logged-in flag and the user info gives PersonalActivity a
        // session without passing through the login screen.
        SpUtil.getInstance().putString("user_token", login.getData().getToken());
        UserManagerHolder.INSTANCE.loggedIn = true;
        UserManagerHolder.INSTANCE.setUserInfo(login.getData().getUserInfo());

        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_nickname2);
        assertEquals(account, ((TextView) activity.findViewById(R.id.tv_email)).getText().toString());
        activity.findViewById(R.id.me_nickname).performClick();
        // The click only queues the dialog; idling the main looper lets it be shown, so
        // getDialog() has a view to search.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.infoDialog.getDialog().findViewById(R.id.tv_msg)).setText("Neo");
        activity.infoDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // The rename reaches the server asynchronously; waitFor polls up to 100 rounds of 50 ms,
        // about five seconds, until the label shows the new name.
        waitFor(() -> nickname.getText().toString().equals("Neo"));
        assertEquals("Neo", api.getUserInfo(login.getData().getUserInfo().getUid()).execute().body().getData().getUserInfo().getNickName());

        activity.findViewById(R.id.me_log_out).performClick();
        ShadowLooper.idleMainLooper();
        activity.dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming log-out is expected to reuse the same dialog, now carrying the delete-account
        // success message.
        waitFor(() -> activity.dialog.isAdded() && activity.getString(R.string.delete_account_success).equals(activity.dialog.message));
        activity.dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(loginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(UserManagerHolder.INSTANCE.loggedIn);
        // The default "x" differs from the expected empty string, so this passes only if the
        // stored token reads back as empty.
        assertEquals("", SpUtil.getInstance().getString("user_token", "x"));
        // With the account deleted, the test expects a new login to answer error code 1001.
        assertEquals(1001, api.login("86", account, "hashed", "test").execute().body().getErrorCode());
    }
}
