package app.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.selviro.lib.util.ContextUtil;

public final class AppVersionUtil {
    /**
     * The app's versionName from its package info; "" when the package manager does not know the
     * package.
     */
    public static String getVersionName() {
        Context context = ContextUtil.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
