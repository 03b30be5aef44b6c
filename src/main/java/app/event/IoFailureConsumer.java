/*
 * Implements EventConsumer built from an event, a MediaSourceId, MediaLoadData, an IOException and
 * a boolean; with no kind, accept has a single path.
 */
package app.event;

import java.io.IOException;

import listeners.EventConsumer;
import media.events.MediaLoadData;
import media.events.MediaSourceId;
import util.Casts;

public final class IoFailureConsumer implements EventConsumer {
    public IoFailureConsumer(
        EventTime event,
        MediaSourceId source,
        MediaLoadData media,
        IOException cause,
        boolean drmErrorType
    ) {}

    @Override
    public final void accept(Object listener) {
        Casts.cast(listener);
        throw null;
    }
}
