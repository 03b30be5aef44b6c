package util;

/** The callback handed along with a dispatched event. */
public interface Callback {
}
