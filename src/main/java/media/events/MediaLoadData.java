package media.events;

/** What a media load brought: passed with the load events. */
public final class MediaLoadData {
}
