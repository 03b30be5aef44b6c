/*
 * Handles the user-info response. Only a successful status with a body whose error code is 0
 * passes the user info to the listener, sets loggedIn and caches the info in UserManagerHolder.
 * Every other outcome, including a transport failure, reports onFail and sets loggedIn to false.
 */
package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.UserInfoResponse;

import app.manager.UserManagerHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback {

    public final UserResultListener listener;

    public UserInfoCallback(UserResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LogUtil.info("UserViewModel", "getUserInfo " + response);
        if (!response.isSuccessful()) {
            listener.onFail();
            UserManagerHolder.instance.loggedIn = false;
            return;
        }
        UserInfoResponse body = (UserInfoResponse) response.body();
        if (body == null) {
            listener.onFail();
            UserManagerHolder.instance.loggedIn = false;
            return;
        }
        if (body.getErrorCode() != 0) {
            listener.onFail();
            LogUtil.info("UserViewModel", "getUserInfo " + body.getMessage());
            UserManagerHolder.instance.loggedIn = false;
        } else {
            // The listener is told before the shared state changes, so code in onSuccess that
            // reads UserManagerHolder still sees the old loggedIn and user info.
            listener.onSuccess(body.getData().getUserInfo());
            UserManagerHolder.instance.loggedIn = true;
            UserManagerHolder.instance.setUserInfo(body.getData().getUserInfo());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        LogUtil.info("UserViewModel", "getUserInfo onFailure" + throwable);
        UserManagerHolder.instance.loggedIn = false;
        listener.onFail();
    }
}
