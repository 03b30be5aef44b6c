package collect;

import builders.EventListenerSet;

/** A map that does not change once built. */
public abstract class FrozenMap {
    public static EventListenerSet builder() {
        return new EventListenerSet();
    }

    public abstract Object get(Object key);
}
