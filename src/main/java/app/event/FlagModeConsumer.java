/*
 * Implements EventConsumer built from an event, a boolean and a kind, with accept branching on
 * kind.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class FlagModeConsumer implements EventConsumer {
    public final int kind;

    public FlagModeConsumer(
        EventTime event,
        boolean updated,
        int kind
    ) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Kinds 0 and 1 have their own branch; any other value takes the default.
        switch (kind) {
            case 0:
                Casts.cast(listener);
                throw null;
            case 1:
                Casts.cast(listener);
                throw null;
            default:
                Casts.cast(listener);
                throw null;
        }
    }
}
