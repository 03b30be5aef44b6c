package events;

/**
 * One event, delivered to each listener of a DeviceManagerHolder.
 */
public interface EventSink {
    void invoke(Object listener);
}
