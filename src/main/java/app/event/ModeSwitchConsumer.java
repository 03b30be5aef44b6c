/*
 * Implements EventConsumer for an event with a MediaSourceId and MediaLoadData; kind, passed last,
 * picks a branch in accept.
 */
package app.event;

import listeners.EventConsumer;
import media.events.MediaLoadData;
import media.events.MediaSourceId;
import util.Casts;

public final class ModeSwitchConsumer implements EventConsumer {
    public final int kind;

    public ModeSwitchConsumer(
        EventTime event,
        MediaSourceId slot,
        MediaLoadData loadData,
        int kind
    ) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        // Kinds 0 and 1 have their own branch; any other value, negatives included, takes the
        // default.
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
