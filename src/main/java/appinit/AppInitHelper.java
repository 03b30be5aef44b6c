package appinit;

import android.app.Application;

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

    public static void init(Application app) {
        application = app;
    }
}
