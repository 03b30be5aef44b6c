package lifecycle;

/** Told when its owner resets, pauses, stops or closes. */
public interface LifecycleListener {
    void reset();

    void pause();

    void stop();

    void close();
}
