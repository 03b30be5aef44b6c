package events;

/**
 * One event, delivered to each listener of a ListenerSet.
 */
public interface EventSink {
    void invoke(Object listener);
}
