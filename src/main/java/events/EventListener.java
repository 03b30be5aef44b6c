package events;

/** A listener kept in a ListenerRegistry. */
public interface EventListener {
}
