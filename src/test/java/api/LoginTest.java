/*
 * Checks account sign-up and login against the LocalServer rule: a verify code is requested,
 * registration is refused with code "0000" and accepted with the code the server issued, and login
 * is refused for a wrong hashed password and accepted for the right one. On acceptance the test
 * checks the shared logged-in flag, the token saved in SpUtil and the stored user's email. Every
 * request goes through send, which wraps a plain Retrofit callback in LoginCallback and pumps the
 * Robolectric main looper until the answer lands. The @Before resets the shared logged-in flag so
 * state from one test cannot carry into the next.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selviro.lib.util.SecretUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.CommonResponse;
import com.selviro.seke.data.LoginResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.manager.UserManagerHolder;
import app.viewmodel.LoginCallback;
import app.viewmodel.UserInfoViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final LocalServer server = new LocalServer();

    @Before
    public void loggedOut() {
        UserManagerHolder.instance.loggedIn = false;
    }

    @Test
    public void registeredUserLogsInAndWrongPasswordIsRefused() {
        UserApi api = new UserInfoViewModel().api;
        String account = "listener@example.com";
        // Passwords are sent as HMAC-SHA1 digests, so the wrong password below is hashed with the
        // same key and differs only in its plain text.
        String password = SecretUtil.genHmacSha1("abc12345", "HMAC_KEY_PLACEHOLDER");
        assertEquals(0, code(send(api.sendVerifyCode("86", account, "1", "2"), 0)));
        assertEquals(1003, code(send(api.registerUser("86", account, "0000", password), 0)));
        // Registration passes only with the code the server issued for this account, so
        // sendVerifyCode must have run first.
        assertEquals(0, code(send(api.registerUser("86", account, server.codeFor(account), password), 0)));

        String wrong = SecretUtil.genHmacSha1("abc99999", "HMAC_KEY_PLACEHOLDER");
        assertEquals(1002, code(send(api.login("86", account, wrong, "test"), 1)));
        // A refused login must leave the flag untouched, so this guards against LoginCallback
        // setting it on any answer.
        assertFalse(UserManagerHolder.instance.loggedIn);

        LoginResponse login = (LoginResponse) send(api.login("86", account, password, "test"), 1).body();
        assertEquals(0, login.getErrorCode());
        assertTrue(UserManagerHolder.instance.loggedIn);
        // The token in the response body must be exactly the one written to preferences under
        // "user_token".
        assertEquals(login.getData().getToken(), SpUtil.getInstance().getString("user_token", ""));
        assertEquals(account, UserManagerHolder.instance.getUserInfo().getEmail());
    }

    private static int code(Response response) {
        // Casts the body to CommonResponse; a response with no body makes getErrorCode throw a
        // NullPointerException instead of failing an assertion.
        return ((CommonResponse) response.body()).getErrorCode();
    }

    /** Sends the call through LoginCallback of the given kind and waits for the answer on the main looper. */
    private static Response send(Call call, int kind) {
        // A one-slot array lets the anonymous callback hand the response back, since captured
        // locals must be effectively final.
        Response[] answer = new Response[1];
        call.enqueue(new LoginCallback(new Callback() {
            @Override
            public void onResponse(Call c, Response response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                // A transport failure becomes an AssertionError thrown from the callback, on
                // whichever thread delivers it.
                throw new AssertionError(t);
            }
        }, kind));
        // At most 1000 rounds of idle plus a 10 ms sleep, about ten seconds; if nothing arrives
        // the method returns null and the caller fails on it.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            // Retrofit on Android posts callbacks to the main looper, which Robolectric runs only
            // when idled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return answer[0];
    }
}
