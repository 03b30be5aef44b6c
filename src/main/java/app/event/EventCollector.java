package app.event;

/** Collects playback events; eventData holds the events of the current round. */
public final class EventCollector {
    public Object eventData;
}
