package events;

/** Called with each event it is subscribed to. */
public interface EventCallback {
    void onEvent(Event event);
}
