package registry;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

/** The listeners subscribed to an event source. */
public final class ListenerRegistry {
    public final Collection listeners = new CopyOnWriteArraySet();
}
