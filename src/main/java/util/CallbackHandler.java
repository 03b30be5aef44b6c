package util;

/** Handles an event object together with its callback. */
public interface CallbackHandler {
    void dispatchEvent(Object event, Callback callback);
}
