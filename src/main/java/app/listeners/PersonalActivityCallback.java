/*
 * Serves two roles for the personal screen. As a confirm-dialog callback it sends the
 * delete-account request, and as a user-result listener it shows the returned user info. Mode 0
 * does nothing on cancel, and any other mode dismisses infoDialog.
 */
package app.listeners;

import app.device.callback.ActionCallback;
import app.viewmodel.UserCallback;
import app.viewmodel.UserResultListener;
import com.selviro.seke.data.UserInfo;
import com.selviro.seke.ui.PersonalActivity;
import dialogs.ConfirmCallback;

public final class PersonalActivityCallback implements ConfirmCallback, UserResultListener {
    public final PersonalActivity activity;
    public final int mode;

    public PersonalActivityCallback(PersonalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // dialogs.ConfirmCallback
    public void onCancel() {
        switch (this.mode) {
            case 0:
                return;
            default:
                this.activity.infoDialog.dismiss();
                return;
        }
    }

    @Override // dialogs.ConfirmCallback
    public void onConfirm() {
        // The reply is routed through UserCallback with code 0 and an ActionCallback with code 23
        // that wraps this object. enqueue runs the call asynchronously, so onConfirm returns at
        // once.
        UserCallback userCallback = new UserCallback(this.activity.viewModel, 0, new ActionCallback(23, this));
        this.activity.viewModel.api.deleteAccount().enqueue(userCallback);
    }

    @Override // app.viewmodel.UserResultListener
    public void onFail() {
    }

    @Override // app.viewmodel.UserResultListener
    public void onSuccess(Object userInfo) {
        int currentMode = this.mode;
        PersonalActivity personalActivity = this.activity;
        // Every branch of both switches calls showUserInfo the same way, so mode does not change
        // the outcome. The result must be a UserInfo, or the cast throws.
        switch (currentMode) {
            case 0:
                switch (currentMode) {
                    case 0: {
                        personalActivity.showUserInfo((UserInfo) userInfo);
                        break;
                    }
                    default: {
                        personalActivity.showUserInfo((UserInfo) userInfo);
                        break;
                    }
                }
                return;
            default:
                switch (currentMode) {
                    case 0: {
                        personalActivity.showUserInfo((UserInfo) userInfo);
                        break;
                    }
                    default: {
                        personalActivity.showUserInfo((UserInfo) userInfo);
                        break;
                    }
                }
                return;
        }
    }
}
