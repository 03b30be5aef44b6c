package collect;

import builders.FrozenMapBuilder;

/** A map that does not change once built. */
public abstract class FrozenMap {
    public static FrozenMapBuilder builder() {
        return new FrozenMapBuilder();
    }

    public abstract Object get(Object key);
}
