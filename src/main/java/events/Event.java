package events;

/** An event handed to an EventCallback. */
public interface Event {
}
