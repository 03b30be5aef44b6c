/*
 * Implements EventConsumer; the kind value fixed at construction, here its first argument, picks
 * one of four branches in accept.
 */
package app.event;

import listeners.EventConsumer;
import stats.CounterSet;
import util.Casts;

public final class EnumModeConsumer implements EventConsumer {
    public final int kind;

    public EnumModeConsumer(
        int kind,
        EventTime event,
        CounterSet previous
    ) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Cases 0, 1 and 2 have their own branch and any other kind takes the default; every
        // branch first passes the listener to Casts.cast.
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
