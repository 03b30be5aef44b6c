/*
 * Maps a server error code to a localized message. The five known codes each get their own string,
 * and any other code falls back to a generic text.
 */
package com.selviro.seke.data;

import android.content.Context;

import com.seke.audio.R;

/**
 * The server's error codes (CommonResponse.errorCode) as text for the user.
 */
public final class ResponseCode {
    public static final int UNKNOWN_ACCOUNT = 1001, WRONG_PASSWORD = 1002, WRONG_CODE = 1003,
            ACCOUNT_EXISTS = 1004, NOT_SIGNED_IN = 1005;

    public static String getCodeString(Context context, int code) {
        switch (code) {
            case UNKNOWN_ACCOUNT: return context.getString(R.string.unknown_account);
            case WRONG_PASSWORD: return context.getString(R.string.wrong_password);
            case WRONG_CODE: return context.getString(R.string.wrong_vcode);
            case ACCOUNT_EXISTS: return context.getString(R.string.account_exists);
            case NOT_SIGNED_IN: return context.getString(R.string.not_signed_in);
            // The code is passed as a format argument, so an unknown code such as 500 shows up in
            // the message as 500.
            default: return context.getString(R.string.request_failed, code);
        }
    }
}
