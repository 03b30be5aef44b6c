package media.events;

/** Which load of which media source an event is about. */
public final class MediaSourceId {
}
