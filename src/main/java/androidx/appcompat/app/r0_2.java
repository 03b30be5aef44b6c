package androidx.appcompat.app;

import java.util.BitSet;

import events.EventFlags;

/**
 * Holder whose case 3 collects event flags and builds an EventFlags from them.
 */
public final class r0_2 {
    public final int kind;
    private final BitSet flags = new BitSet();

    public r0_2(int kind) {
        this.kind = kind;
    }

    public final r0_2 a(int flag) {
        flags.set(flag);
        return this;
    }

    public final EventFlags d() {
        return new EventFlags((BitSet) flags.clone());
    }
}
