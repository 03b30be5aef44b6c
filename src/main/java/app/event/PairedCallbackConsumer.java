package app.event;

import app.device.callback.Format2;
import listeners.EventConsumer;
import util.Casts;

/**
 * Unlike the other consumers, the event comes last here, and no argument is stored.
 */
public final class PairedCallbackConsumer implements EventConsumer {
    public PairedCallbackConsumer(
        int shard,
        Format2 callbackA,
        Format2 callbackB,
        EventTime event
    ) {}

    @Override
    public final void accept(Object listener) {
        Casts.cast(listener);
        throw null;
    }
}
