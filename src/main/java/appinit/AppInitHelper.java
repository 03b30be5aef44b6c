package appinit;

import android.app.Application;

import player.service.PlayerHolder;

/**
 * App-wide set-up that may run only after the user has agreed to the privacy policy. One instance
 * per process; the int is the kind of set-up it stands for.
 */
public final class AppInitHelper {
    public static AppInitHelper instance;
    public static Application application;
    public final int type;

    public AppInitHelper(int type) {
        this.type = type;
    }

    /** Also starts the music player: its activity tracker and the bound music service. */
    public static void init(Application app) {
        application = app;
        if (PlayerHolder.application != app) {
            PlayerHolder.application = app;
            app.registerActivityLifecycleCallbacks(PlayerHolder.activityTracker);
            PlayerHolder.bindMusicService();
        }
    }
}
