package listener;

/** One registered listener (or its weak stand-in). */
public final class Entry {
    public final Listener listener;

    public Entry(Listener listener) {
        this.listener = listener;
    }
}
