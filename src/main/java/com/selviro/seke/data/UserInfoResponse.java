/*
 * A common response whose data field carries the user data.
 */
package com.selviro.seke.data;

public class UserInfoResponse extends CommonResponse {
    public UserData data;

    public UserData getData() {
        return data;
    }
}
