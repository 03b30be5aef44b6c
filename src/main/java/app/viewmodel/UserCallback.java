/*
 * Implements one Retrofit callback whose behaviour is chosen by kind, casting source and callback
 * to different types for each kind. Kind 0 treats callback as a UserResultListener for account
 * deletion and clears the stored login on success. Kinds 1 and 2 complete a CompletableFuture. Any
 * other kind treats source as a Retrofit instance and hands the outcome to a DeliveryTask run on
 * that instance's callback executor.
 */
package app.viewmodel;

import app.callback.DeliveryTask;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.CommonResponse;

import app.manager.UserManagerHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

// kind 0: user deletion, 1 and 2: completes a future, others: relays to a callback on the source's executor
public final class UserCallback implements Callback {

    public final int kind;
    public final Object source;
    public final Object callback;

    public UserCallback(Object source, int kind, Object callback) {
        this.kind = kind;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                UserResultListener listener = (UserResultListener) callback;
                LogUtil.info("UserViewModel", "deleteUser " + response);
                CommonResponse body = (CommonResponse) response.body();
                if (body == null) {
                    listener.onFail();
                    return;
                }
                LogUtil.info("UserViewModel", "deleteUser response " + body);
                // Deletion succeeds only on error code 0. The token is then cleared both in memory
                // and under "user_token", and loggedIn is set to false before the listener hears
                // onSuccess(true).
                if (body.getErrorCode() == 0) {
                    UserManagerHolder.instance.loggedIn = false;
                    UserManagerHolder.instance.token = "";
                    SpUtil.getInstance().putString("user_token", "");
                    listener.onSuccess(true);
                } else {
                    listener.onFail();
                }
                return;
            }
            case 1: {
                // Kind 1 yields the parsed body on a 2xx status; any other status fails the future
                // with an HttpException carrying the response.
                if (response.isSuccessful()) {
                    ((CompletableFuture) callback).complete(response.body());
                } else {
                    ((CompletableFuture) callback).completeExceptionally(new HttpException(response));
                }
                return;
            }
            // Kind 2 completes with the whole Response even for error statuses, leaving the status
            // check to whoever reads the future.
            case 2: {
                ((CompletableFuture) callback).complete(response);
                return;
            }
            default: {
                // The DeliveryTask receives this callback, the target callback, the response and
                // code 14. It runs on Retrofit's callbackExecutor rather than on the thread that
                // called onResponse.
                Executor executor = ((Retrofit) source).callbackExecutor();
                executor.execute(new DeliveryTask(this, (Callback) callback, response, 14));
                return;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (kind) {
            case 0: {
                LogUtil.info("UserViewModel", "deleteUser " + throwable);
                ((UserResultListener) callback).onFail();
                return;
            }
            // Both future kinds fail with the raw throwable. A transport error and kind 1's
            // HttpException therefore both surface as exceptional completion.
            case 1: {
                ((CompletableFuture) callback).completeExceptionally(throwable);
                return;
            }
            case 2: {
                ((CompletableFuture) callback).completeExceptionally(throwable);
                return;
            }
            default: {
                // Failures take the same executor route as responses, using code 15.
                Executor executor = ((Retrofit) source).callbackExecutor();
                executor.execute(new DeliveryTask(this, (Callback) callback, throwable, 15));
                return;
            }
        }
    }
}
