package app.event;

/** When and where in playback an event happened, handed to every event consumer. */
public final class EventTime {
}
