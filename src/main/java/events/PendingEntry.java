package events;

import androidx.appcompat.app.r0_2;

/**
 * One listener of a ListenerSet with the flags of the events it got since the last pass.
 */
public final class PendingEntry {
    public final Object listener;
    public r0_2 flagsBuilder = new r0_2(3);
    public boolean released;
    public boolean needsFlush;

    public PendingEntry(Object listener) {
        this.listener = listener;
    }

    public void invoke(int eventFlag, EventSink event) {
        if (released) return;
        if (eventFlag != -1) flagsBuilder.a(eventFlag);
        needsFlush = true;
        event.invoke(listener);
    }
}
