package events;

import java.util.BitSet;

/**
 * The set of event flags a listener received in one pass.
 */
public final class EventFlags {
    private final BitSet flags;

    public EventFlags(BitSet flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
