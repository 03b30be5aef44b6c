package logging;

import android.util.Log;

/** Log output of the crash uploader: level 0 info, 1 debug, 2 warning, 3 error. */
public final class Logger {
    public static void log(int level, String format, Object... args) {
        String message = args.length == 0 ? format : String.format(format, args);
        if (level == 0) {
            Log.i("CrashReport", message);
        } else if (level == 1) {
            Log.d("CrashReport", message);
        } else if (level == 2) {
            Log.w("CrashReport", message);
        } else {
            Log.e("CrashReport", message);
        }
    }

    /** Logs the throwable; true when it was logged, so the caller need not print it. */
    public static boolean logError(Throwable throwable) {
        Log.w("CrashReport", throwable);
        return true;
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
