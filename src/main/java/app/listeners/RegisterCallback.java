/*
 * Handles server replies to the registration screen's two requests, chosen by mode: 0 for account
 * registration and any other mode for sending a verification code. Every outcome ends in
 * showResultDialog with a success flag and a message. Only a successful registration passes a
 * follow-up callback, and only a successful code send disables the send button and starts the
 * resend timer.
 */
package app.listeners;

import com.seke.audio.R;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.CommonResponse;
import com.selviro.seke.data.ResponseCode;
import com.selviro.seke.ui.RegisterActivity;

import app.binding.RegisterBinding;
import app.media.extractor.MultiCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegisterCallback implements Callback {
    public final RegisterActivity activity;
    public final int mode;

    public RegisterCallback(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call apiCall, Response apiResponse) {
        switch (this.mode) {
            case 0:
                // An HTTP success is not enough: the body must also be non-null with errorCode 0.
                // ResponseCode turns a non-zero code into text, and a null body falls back to the
                // generic registration-failure string.
                if (apiResponse.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) apiResponse.body();
                    LogUtil.info(this.activity.simpleName, "registerUser commonResponse = " + commonResponse);
                    if (commonResponse == null || commonResponse.getErrorCode() != 0) {
                        this.activity.showResultDialog(false, commonResponse == null ? this.activity.getString(R.string.register_fail) : ResponseCode.getCodeString(this.activity, commonResponse.getErrorCode()), null);
                        return;
                    } else {
                        // The success dialog receives a MultiCallback built with code 23 and this
                        // instance, while every failure dialog receives null.
                        this.activity.showResultDialog(true, this.activity.getString(R.string.register_success), new MultiCallback(23, this));
                        return;
                    }
                } else {
                    String message = this.activity.getString(R.string.register_fail);
                    this.activity.showResultDialog(false, message, null);
                    return;
                }
            default:
                if (apiResponse.isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) apiResponse.body();
                    LogUtil.info(this.activity.simpleName, "sendVerifyCode = " + commonResponse);
                    if (commonResponse == null || commonResponse.getErrorCode() != 0) {
                        // Unlike registration, a failed code send shows the server's own message
                        // instead of a mapped code.
                        this.activity.showResultDialog(false, commonResponse == null ? this.activity.getString(R.string.get_vcode_failed) : commonResponse.getMessage(), null);
                        return;
                    }
                    ((RegisterBinding) this.activity.binding).sendCodeText.setEnabled(false);
                    // The send button, disabled just above, and the timer start happen only after
                    // errorCode 0, which blocks repeated code requests while the timer runs.
                    this.activity.verifyCodeTimer.start();
                    this.activity.showResultDialog(true, this.activity.getString(R.string.get_vcode_success), null);
                    return;
                }
                String message = this.activity.getString(R.string.get_vcode_failed);
                this.activity.showResultDialog(false, message, null);
                return;
        }
    }

    /**
     * Network or conversion failures arrive here with no response. Only the code-send mode logs
     * the throwable's message.
     */
    @Override // retrofit2.Callback
    public final void onFailure(Call apiCall, Throwable throwable) {
        switch (this.mode) {
            case 0: {
                String message = this.activity.getString(R.string.register_fail);
                this.activity.showResultDialog(false, message, null);
                return;
            }
            default: {
                LogUtil.debug(this.activity.simpleName, "error = " + throwable.getMessage());
                this.activity.showResultDialog(false, this.activity.getString(R.string.get_vcode_failed), null);
                return;
            }
        }
    }
}
