/*
 * Implements EventConsumer taking only an event and a kind; accept has seven branches selected by
 * kind.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class IndexedConsumer implements EventConsumer {
    public final int kind;

    public IndexedConsumer(
        EventTime event,
        int kind
    ) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Kinds 0 to 5 each have a branch, and every other value, negatives included, takes the
        // default; each branch starts by passing the listener to Casts.cast.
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
            case 3:
                Casts.cast(listener);
                throw null;
            case 4:
                Casts.cast(listener);
                throw null;
            case 5:
                Casts.cast(listener);
                throw null;
            default:
                Casts.cast(listener);
                throw null;
        }
    }
}
