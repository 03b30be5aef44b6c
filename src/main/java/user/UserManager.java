package user;

import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.UserInfo;

/**
 * The signed-in user: login state, token and the user info, which is kept in SP "user_info" as
 * JSON so the next start can restore it.
 */
public final class UserManager {
    public boolean loggedIn;
    public boolean userInfoLoaded;
    public String token;
    public UserInfo userInfo;

    public UserManager(Object owner) {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SpUtil.getInstance().putString("user_info", GsonUtil.toJson(userInfo));
    }

    /** Logs out: forgets the token and the user info, in memory and in SP. */
    public void clear() {
        loggedIn = false;
        token = "";
        userInfo = null;
        SpUtil.getInstance().putString("user_token", "");
        SpUtil.getInstance().putString("user_info", "");
    }
}
