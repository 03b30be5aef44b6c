/*
 * Implements EventConsumer built from an event, an int and a kind, with accept branching on kind.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class ModeDispatchConsumer implements EventConsumer {
    public final int kind;

    public ModeDispatchConsumer(
        EventTime event,
        int map,
        int kind
    ) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Kinds 0, 1 and 2 each have their own branch, and any other value takes the default.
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
