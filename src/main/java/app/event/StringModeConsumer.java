/*
 * Implements EventConsumer for an event with a String message; kind, passed last, selects the kind
 * 0 branch or the default in accept.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class StringModeConsumer implements EventConsumer {
    public final int kind;

    public StringModeConsumer(
        EventTime event,
        String message,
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
