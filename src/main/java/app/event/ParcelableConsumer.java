/*
 * Implements EventConsumer that keeps a Parcelable, an extra object and a kind as public final
 * fields; kind picks one of three branches in accept.
 */
package app.event;

import android.os.Parcelable;

import listeners.EventConsumer;
import util.Casts;

public final class ParcelableConsumer implements EventConsumer {
    public final int kind;
    public final Parcelable parcelable;
    public final Object extra;

    public ParcelableConsumer(
        EventTime event,
        Parcelable parcelable,
        Object extra,
        int kind
    ) {
        this.kind = kind;
        this.parcelable = parcelable;
        this.extra = extra;
    }

    @Override
    public final void accept(Object listener) {
        // Kinds 0 and 1 have their own branch, and any other value takes the default.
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
