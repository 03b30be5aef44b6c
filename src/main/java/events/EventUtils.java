package events;

/** Runs a queued playback event. */
public abstract class EventUtils {
    public static void dispatch(Object event) {
        ((Runnable) event).run();
    }
}
