package app.manager;

import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.UserInfoResponse;

import network.ApiCall;
import network.ApiResponse;
import network.DownloadCallback;
import user.UserManager;

/**
 * Handles the user-info request. userInfoLoaded records whether the last successful response
 * stored data.
 */
public final class UserInfoCallback implements DownloadCallback {

    public final UserManager userManager;

    public UserInfoCallback(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public final void onSuccess(ApiCall call, ApiResponse res) {
        LogUtil.info("LoginManager", "getUserInfoFromNet response = " + res);
        // The response is validated before its data is read.
        res.validate();
        UserInfoResponse userInfoResponse = (UserInfoResponse) res.data;
        if (userInfoResponse == null) {
            LogUtil.error("LoginManager", "getUserInfoFromNet error");
            return;
        }
        LogUtil.info("LoginManager", "getUserInfoFromNet info  " + userInfoResponse);
        // Only error code 0 stores the info. A nonzero code leaves userInfoLoaded unchanged.
        if (userInfoResponse.getErrorCode() == 0) {
            UserManager userManager = this.userManager;
            userManager.userInfoLoaded = true;
            userManager.saveUserInfo(userInfoResponse.getData().getUserInfo());
        }
    }

    @Override
    public final void onFailure(ApiCall call, Throwable t) {
        LogUtil.error("LoginManager", "getUserInfoFromNet error");
        // Any failure clears the loaded flag.
        this.userManager.userInfoLoaded = false;
    }
}
