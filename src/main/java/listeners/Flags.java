package listeners;

/** The set of event flags raised in one round of listener events. */
public final class Flags {
}
