package playback;

/** The player's repeat mode and whether it loops. */
public final class RepeatConfig {
    public final int repeatMode;
    public final boolean isLoop;

    public RepeatConfig(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.isLoop = isLoop;
    }
}
