package events;

/**
 * One listener of a ListenerSet with the flags of the events it got since the last pass.
 */
public final class PendingEntry {
    public final Object listener;
    public EventFlagsBuilder flagsBuilder = new EventFlagsBuilder(3);
    public boolean released;
    public boolean needsFlush;

    public PendingEntry(Object listener) {
        this.listener = listener;
    }

    public void invoke(int eventFlag, EventSink event) {
        if (released) return;
        if (eventFlag != -1) flagsBuilder.add(eventFlag);
        needsFlush = true;
        event.invoke(listener);
    }
}
