package media.events;

import android.os.Handler;

/** A registered listener and the handler its events are posted on. */
public final class ListenerAndHandler {
    public Handler handler;
    public EventListener listener;
}
