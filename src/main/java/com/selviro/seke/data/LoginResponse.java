package com.selviro.seke.data;

/**
 * The login answer: the user-info answer with the session token in data.
 */
public class LoginResponse extends UserInfoResponse {
}
