package event;

/** Marker of the event listeners MultiTypeCallback stands for. */
public interface EventListener {
}
