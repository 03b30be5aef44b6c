/*
 * Implements EventConsumer for an event with two TrackFormat values and an int; with no kind,
 * accept has one path.
 */
package app.event;

import app.device.callback.TrackFormat;
import listeners.EventConsumer;
import util.Casts;

public final class FormatPairConsumer implements EventConsumer {
    public FormatPairConsumer(
        int shard,
        TrackFormat firstFormat,
        TrackFormat secondFormat,
        EventTime event
    ) {}

    @Override
    public final void accept(Object listener) {
        Casts.cast(listener);
        throw null;
    }
}
