/*
 * Keeps a list of listeners with no duplicates and sends each event to all of them on the main
 * thread. postCbEvent wraps an ICallbackHandler in a CallbackRunnable. That runnable runs at once
 * when the caller is already on the main looper's thread; otherwise it is posted to uiHandler.
 * release empties the list and drops pending posts.
 */
package com.jieli.bluetooth.tool.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调基础类
 */
public class CbBasicHelper<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final Handler uiHandler;

    public CbBasicHelper() {
        this(new Handler(Looper.getMainLooper()));
    }

    public CbBasicHelper(Handler handler) {
        uiHandler = handler;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean addCallback(T callback) {
        if (null == callback) return false;
        // A duplicate is refused but still returns true, so the result says whether the listener
        // is registered afterwards, not whether the list changed.
        boolean isSuccess = callbacks.contains(callback);
        if (!isSuccess)
            isSuccess = callbacks.add(callback);
        return isSuccess;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean removeCallback(T callback) {
        if (null == callback || callbacks.isEmpty()) return false;
        return callbacks.remove(callback);
    }

    public void postCbEvent(ICallbackHandler<T> handler) {
        if (null == handler) return;
        Runnable action = new CallbackRunnable<>(callbacks, handler);
        // Run directly on the main thread, otherwise hand over to it
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            action.run();
        } else {
            uiHandler.post(action);
        }
    }

    public void release() {
        callbacks.clear();
        // The null token clears every pending post, so queued events never reach a listener after
        // release.
        uiHandler.removeCallbacksAndMessages(null);
    }

    public interface ICallbackHandler<T> {
        void onCallback(T cb);
    }

    public static class CallbackRunnable<T> implements Runnable {
        private final List<T> callbacks;
        private final ICallbackHandler<T> mHandler;

        public CallbackRunnable(List<T> list, ICallbackHandler<T> handler) {
            // This keeps the helper's live list, not a copy, so a posted runnable delivers to
            // whoever is registered when it runs.
            callbacks = list;
            mHandler = handler;
        }

        @Override
        public void run() {
            if (null == mHandler || callbacks.isEmpty()) return;
            // The loop walks a copy, so a listener that adds or removes itself in onCallback
            // cannot break the iteration.
            ArrayList<T> cbList = new ArrayList<>(callbacks);
            for (T cb : cbList) {
                mHandler.onCallback(cb);
            }
        }
    }

}
