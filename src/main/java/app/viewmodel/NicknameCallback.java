/*
 * Handles the response to a nickname change. On error code 0 it writes the new name into the
 * cached user info in UserManagerHolder and reports onSuccess(true). A missing body, a non-zero
 * error code or a transport failure each report onFail.
 */
package app.viewmodel;

import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.CommonResponse;

import app.device.callback.ActionCallback;
import app.manager.UserManagerHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NicknameCallback implements Callback {

    public final UserResultListener resultListener;
    public final String newName;

    /**
     * The ActionCallback is held as a UserResultListener, so results return through that
     * interface.
     */
    public NicknameCallback(ActionCallback callback, String str) {
        this.resultListener = callback;
        this.newName = str;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LogUtil.info("UserViewModel", "editNickname " + response);
        // The HTTP status is not checked here; only the presence of a body and its error code
        // decide the result.
        CommonResponse body = (CommonResponse) response.body();
        if (body == null) {
            resultListener.onFail();
            return;
        }
        if (body.getErrorCode() == 0) {
            LogUtil.info("UserViewModel", "editNickname SUCCESS " + body.getMessage());
            UserManagerHolder.instance.getUserInfo().setNickName(newName);
            resultListener.onSuccess(true);
        } else {
            LogUtil.error("UserViewModel", "editNickname error " + body.getMessage());
            resultListener.onFail();
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        LogUtil.info("UserViewModel", "editNickname " + throwable);
        resultListener.onFail();
    }
}
