package com.selviro.lib.util;

import android.content.Context;

public class ContextUtil {
    /**
     * The running application, asked of the framework each time so a new application (a restart,
     * or each Robolectric test) is always the one returned.
     */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
