package session;

/** The media session's controller, kept by SessionHolder. */
public final class SessionController {
}
