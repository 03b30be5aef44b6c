/*
 * Implements EventConsumer that keeps the sessionId it is given as a public final field; accept
 * has a single path.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class ObjectConsumer implements EventConsumer {
    public final Object sessionId;

    public ObjectConsumer(EventTime event, Object sessionId, long startOffsetMs) {
        this.sessionId = sessionId;
    }

    @Override
    public final void accept(Object listener) {
        Casts.cast(listener);
        throw null;
    }
}
