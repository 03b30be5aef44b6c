package com.selviro.seke.data;

/**
 * data of the login and user-info answers; the token is only sent on login.
 */
public class UserData {
    public String token;
    public UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
