/*
 * Reports the outcome of the password reset. A body with error code 0 shows the success dialog
 * with a MultiCallback tagged 19 wrapping this object. Any other reply, and any transport failure,
 * shows a failure dialog with no follow-up.
 */
package app.listeners;

import app.media.extractor.MultiCallback;
import com.seke.audio.R;
import com.selviro.seke.data.CommonResponse;
import com.selviro.seke.data.ResponseCode;
import com.selviro.seke.ui.ForgetPasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the password reset: on success the dialog's OK closes the screen (MultiCallback 19).
 */
public final class ForgetPasswordResultCallback implements Callback {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordResultCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        CommonResponse body = (CommonResponse) response.body();
        if (body != null && body.getErrorCode() == 0) {
            activity.showResultDialog(true, activity.getString(R.string.reset_password_success), new MultiCallback(19, this));
        } else {
            // Unlike the code request, the error text here comes from ResponseCode's mapping of
            // the code, not from the server message.
            activity.showResultDialog(false, body == null ? activity.getString(R.string.reset_password_fail) : ResponseCode.getCodeString(activity, body.getErrorCode()), null);
        }
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        activity.showResultDialog(false, activity.getString(R.string.reset_password_fail), null);
    }
}
