package app.media.extractor;

/** Maps seek times to corresponding positions in the stream. */
public interface SeekMap {

    /** Returns whether seeking is supported. */
    boolean isSeekable();

    /** Returns the duration of the stream. */
    long getDurationUs();

    /**
     * Obtains {@link SeekPoints} for the specified seek time.
     *
     * @param timeUs A seek time.
     * @return The corresponding {@link SeekPoints}.
     */
    SeekPoints getSeekPoints(long timeUs);
}
