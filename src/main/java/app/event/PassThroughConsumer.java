/*
 * Implements EventConsumer built from an event and two ints; accept has one path.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class PassThroughConsumer implements EventConsumer {
    public PassThroughConsumer(EventTime event, int first, int second) {}

    @Override
    public final void accept(Object listener) {
        Casts.cast(listener);
        throw null;
    }
}
