/*
 * Requests the current user's info from the API using the uid cached in UserManagerHolder.
 * UserInfoCallback then updates the login state and notifies the listener.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.selviro.lib.util.LogUtil;

import app.manager.UserManagerHolder;

import api.AppServices;
import api.UserApi;

public final class UserInfoViewModel extends ViewModel {

    public final UserApi api = AppServices.getApi();

    public final void getUserInfo(UserResultListener resultListener) {
        String uid = UserManagerHolder.instance.getUserInfo().getUid();
        LogUtil.info("UserViewModel", "getUserInfo UID = " + uid);
        api.getUserInfo(uid).enqueue(new UserInfoCallback(resultListener));
    }
}
