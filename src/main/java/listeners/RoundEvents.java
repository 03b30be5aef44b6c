package listeners;

/** The events of one round: the flags raised and the collected event data. */
public final class RoundEvents {
    public final Flags flags;
    public final Object eventData;

    public RoundEvents(Flags flags, Object eventData) {
        this.flags = flags;
        this.eventData = eventData;
    }
}
