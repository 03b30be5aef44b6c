package events;

import java.util.BitSet;

/**
 * Collects event flags (made with kind 3) and builds an EventFlags from them.
 */
public final class EventFlagsBuilder {
    public final int kind;
    private final BitSet flags = new BitSet();

    public EventFlagsBuilder(int kind) {
        this.kind = kind;
    }

    public final EventFlagsBuilder add(int flag) {
        flags.set(flag);
        return this;
    }

    public final EventFlags build() {
        return new EventFlags((BitSet) flags.clone());
    }
}
