package android.support.v4.media;

import listeners.Flags;

/** The events of one round: the flags raised and the collected event data. */
public final class k_2 {
    public final Flags flags;
    public final Object eventData;

    public k_2(Flags flags, Object eventData) {
        this.flags = flags;
        this.eventData = eventData;
    }
}
