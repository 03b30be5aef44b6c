package listener;

/** A listener kept in a registry entry. */
public interface Listener {
}
