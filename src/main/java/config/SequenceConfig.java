package config;

/**
 * Range of a wrapping sequence number: it counts from start up to max, then starts over.
 */
public final class SequenceConfig {
    public final int max;
    public final int start;

    public SequenceConfig(int max, int start) {
        this.max = max;
        this.start = start;
    }
}
