/*
 * Static holder for the music player's process-wide state: configuration read when the service
 * connects, the shared lifecycle tracker and interceptor holder, and the binding status.
 * bindMusicService binds MusicService with the application set in application and records the
 * bound context. PlayerServiceConnection fills serviceBinder, resets reconnectAttempts and sets
 * connected once the service binds.
 */
package player.service;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import app.device.callback.ActionCallback;
import app.util.GeneralHelper;

import com.lzx.starrysky.service.MusicService;

import holder.InterceptorHolder;

import media.playback.PlaybackBinder;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class PlayerHolder {
    public static final boolean cacheEnabled;
    public static final String cacheDir = "";
    /**
     * 536870912 bytes is 2^29, which is 512 MiB, handed to the binder as the cache size.
     */
    public static final long cacheSize = 536870912;
    public static final ActivityTracker activityTracker = new ActivityTracker();
    public static final InterceptorHolder interceptorHolder = new InterceptorHolder();
    /**
     * Weak keys, so a bound context's entry disappears once the context is no longer strongly
     * reachable elsewhere.
     */
    public static final WeakHashMap boundContexts = new WeakHashMap();
    public static final ArrayList pendingContexts = new ArrayList();

    public static GeneralHelper downloadConfig;
    public static Application application;
    public static final PlayerServiceConnection serviceConnection = new PlayerServiceConnection();
    /**
     * Volatile so a bind request on another thread sees the flag PlayerServiceConnection sets
     * after setup.
     */
    public static volatile boolean connected;
    /**
     * Reset to 0 on each successful connection and checked against 3 on disconnect.
     */
    public static int reconnectAttempts;
    public static PlaybackBinder serviceBinder;

    static {
        cacheEnabled = true;
    }

    /**
     * A no-op while connected or before application is set, so application must be assigned first.
     * Exceptions are printed, not rethrown.
     */
    public static final void bindMusicService() {
        try {
            if (connected) {
                return;
            }
            Application app = application;
            if (app == null) {
                return;
            }
            // Binding goes through a fresh wrapper of the application, so each attempt yields a
            // distinct key in boundContexts.
            ContextWrapper contextWrapper = new ContextWrapper(app);
            Intent intent = new Intent(contextWrapper, MusicService.class);
            PlayerServiceConnection playerServiceConnection = serviceConnection;
            // The context is recorded only when bindService returns true.
            if (contextWrapper.bindService(intent, playerServiceConnection, Context.BIND_AUTO_CREATE)) {
                boundContexts.put(contextWrapper, playerServiceConnection);
                new ActionCallback(contextWrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
