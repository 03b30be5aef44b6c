package queue;

/** The music service's play queue. */
public final class PlaybackQueue {
}
