package session;

/** Holder of a media session's controller. */
public final class SessionHolder {
    public Object controller;
}
