/*
 * Converts a time in milliseconds to microseconds, for the media timeline.
 */
package app.device.callback;

public final class TimeUtil {
    public static long msToUs(long timeMs) {
        // For example, 1500 ms gives 1500000 µs. Inputs beyond Long.MAX_VALUE / 1000 overflow
        // silently.
        return timeMs * 1000;
    }
}
