/*
 * A user profile with public string fields. Every field has a getter, and only the nickname also
 * has a setter, so it is the only field that can change through a method.
 */
package com.selviro.seke.data;

public class UserInfo {
    public String uid;
    public String nickName;
    public String userName;
    public String email;
    public String iconUrl;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * A renamed nickname can be written into the profile held in memory without building a new
     * object.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
