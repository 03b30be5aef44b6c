package app.crash;

/** Current-thread helpers for crash records. */
public final class ThreadUtil {
    public static String getThreadName() {
        return Thread.currentThread().getName();
    }
}
