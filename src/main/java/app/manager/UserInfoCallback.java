/*
 * Retrofit callback for the user-info request. A successful body with error code 0 marks the
 * UserManager loaded and stores the user info. A transport failure marks it not loaded.
 */
package app.manager;

import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import user.UserManager;

import java.util.Objects;

public final class UserInfoCallback implements Callback {

    public final UserManager userManager;

    public UserInfoCallback(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public final void onResponse(Call call, Response res) {
        LogUtil.info("LoginManager", "getUserInfoFromNet response = " + res);
        Objects.requireNonNull(res);
        UserInfoResponse userInfoResponse = (UserInfoResponse) res.body();
        // A null body, such as Retrofit gives for a non-2xx response, leaves userInfoLoaded
        // unchanged.
        if (userInfoResponse == null) {
            LogUtil.error("LoginManager", "getUserInfoFromNet error");
            return;
        }
        LogUtil.info("LoginManager", "getUserInfoFromNet info  " + userInfoResponse);
        // A nonzero error code is ignored, with no logging beyond the body logged above.
        if (userInfoResponse.getErrorCode() == 0) {
            UserManager userManager = this.userManager;
            userManager.userInfoLoaded = true;
            userManager.setUserInfo(userInfoResponse.getData().getUserInfo());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        LogUtil.error("LoginManager", "getUserInfoFromNet error");
        this.userManager.userInfoLoaded = false;
    }
}
