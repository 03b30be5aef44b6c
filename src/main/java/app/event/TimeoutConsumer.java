/*
 * Implements EventConsumer built from an event and one long value; accept has one path.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class TimeoutConsumer implements EventConsumer {
    public TimeoutConsumer(
        EventTime event,
        long refreshMs
    ) {}

    @Override
    public final void accept(Object listener) {
        Casts.cast(listener);
        throw null;
    }
}
