/*
 * Implements EventConsumer whose kind is set by which constructor is called rather than by an
 * argument.
 */
package app.event;

import listeners.EventConsumer;
import util.Casts;

public final class TwoModeConsumer implements EventConsumer {
    public final int kind;

    /**
     * The argument order (int, long) gives kind 0. A call with two int arguments, such as (e, 3,
     * 3), matches both constructors ambiguously and does not compile.
     */
    public TwoModeConsumer(
        EventTime event,
        int flags,
        long durationMs
    ) {
        this.kind = 0;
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

    /**
     * The argument order (long, int) gives kind 1, for example (e, 5L, 3).
     */
    public TwoModeConsumer(
        EventTime event,
        long durationMs,
        int flags
    ) {
        this.kind = 1;
    }
}
