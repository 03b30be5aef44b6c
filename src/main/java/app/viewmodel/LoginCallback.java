/*
 * Wraps a Retrofit callback for registration or login responses and logs each response. On the
 * login path it records a successful result in the shared UserManagerHolder before handing the
 * response on. Kind 1 and every kind other than 0 run identical login code. In each branch the
 * delegate then receives the original call and response, and failures are forwarded to it
 * unchanged.
 */
package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.LoginResponse;

import app.manager.UserManagerHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// kind 0 logs a registration response, any other kind stores the login result
public final class LoginCallback implements Callback {

    public final Callback delegate;
    public final int kind;

    public LoginCallback(Callback callback, int kind) {
        this.kind = kind;
        this.delegate = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                LogUtil.info("UserViewModel", "registerUser response = " + response);
                delegate.onResponse(call, response);
                break;
            }
            case 1: {
                LogUtil.info("UserViewModel", "login = " + response);
                // Login state changes only when the HTTP status is successful, the body is present
                // and its error code is 0. Any other outcome leaves loggedIn, the token and the
                // user info as they were.
                if (response.isSuccessful()) {
                    LoginResponse body = (LoginResponse) response.body();
                    LogUtil.info("UserViewModel", "login data = " + body);
                    if (body != null) {
                        if (body.getErrorCode() == 0) {
                            // loggedIn is set before the token is checked. A successful body with
                            // a null token therefore still marks the user as logged in, while
                            // keeping the previous token in memory and in preferences.
                            UserManagerHolder.instance.loggedIn = true;
                            String token = body.getData().getToken();
                            if (token != null) {
                                UserManagerHolder.instance.token = token;
                                // The token is kept both in UserManagerHolder and in SpUtil under
                                // "user_token".
                                SpUtil.getInstance().putString("user_token", token);
                            }
                            UserManagerHolder.instance.setUserInfo(body.getData().getUserInfo());
                        }
                    }
                }
                // The delegate runs after the shared state is updated, so its handler already sees
                // the new login state.
                delegate.onResponse(call, response);
                break;
            }
            default: {
                LogUtil.info("UserViewModel", "login = " + response);
                if (response.isSuccessful()) {
                    LoginResponse body = (LoginResponse) response.body();
                    LogUtil.info("UserViewModel", "login data = " + body);
                    if (body != null) {
                        if (body.getErrorCode() == 0) {
                            UserManagerHolder.instance.loggedIn = true;
                            String token = body.getData().getToken();
                            if (token != null) {
                                UserManagerHolder.instance.token = token;
                                SpUtil.getInstance().putString("user_token", token);
                            }
                            UserManagerHolder.instance.setUserInfo(body.getData().getUserInfo());
                        }
                    }
                }
                delegate.onResponse(call, response);
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        // Every kind only forwards the failure; no login state is touched when the call fails.
        switch (kind) {
            case 0: {
                delegate.onFailure(call, throwable);
                break;
            }
            case 1: {
                delegate.onFailure(call, throwable);
                break;
            }
            default: {
                delegate.onFailure(call, throwable);
            }
        }
    }
}
