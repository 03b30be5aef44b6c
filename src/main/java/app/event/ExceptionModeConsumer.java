/*
 * Implements EventConsumer built from an event, an Exception and a kind; kind, passed last here,
 * picks one of four branches in accept.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class ExceptionModeConsumer implements EventConsumer {
    public final int kind;

    public ExceptionModeConsumer(
        EventTime event,
        Exception cause,
        int kind
    ) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Kinds 0, 1 and 2 and every other value each have a branch that starts with Casts.cast on
        // the listener.
        switch (kind) {
            case 0:
                Casts.cast(listener);
                throw null;
            case 1:
                Casts.cast(listener);
                throw null;
            case 2:
                Casts.cast(listener);
                throw null;
            default:
                Casts.cast(listener);
                throw null;
        }
    }
}
