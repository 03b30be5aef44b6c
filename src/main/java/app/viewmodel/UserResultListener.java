/*
 * Receives the outcome of a user request: onFail, or onSuccess with a result whose type depends on
 * the caller.
 */
package app.viewmodel;

public interface UserResultListener {

    void onFail();

    void onSuccess(Object result);
}
