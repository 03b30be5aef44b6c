package session;

/** The media session's controller, kept by android.support.v4.media.g_2. */
public final class SessionController {
}
