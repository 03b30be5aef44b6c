/*
 * Implements EventConsumer whose accept has two branches, kind 0 and any other kind; the
 * constructor takes kind last, after the event, a boolean and an int.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class FlagConsumer implements EventConsumer {
    public final int kind;

    public FlagConsumer(
        EventTime event,
        boolean applied,
        int start,
        int kind
    ) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        switch (kind) {
            case 0:
                Casts.cast(listener);
                throw null;
            default:
                Casts.cast(listener);
                throw null;
        }
    }
}
