/*
 * Holds one shared cached thread pool, which makes threads as needed and reuses idle ones, for
 * Callables whose results come back as Futures. It also holds a Handler on the main looper for
 * Runnables; both are created when the class first loads.
 */
package com.galvozo.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One background executor for payload parsing and a poster to the main thread.
 */
public final class ThreadUtils {
    private static final ExecutorService background = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> Future<T> postOnBackgroundThread(Callable<T> task) {
        return background.submit(task);
    }

    public static void postOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
