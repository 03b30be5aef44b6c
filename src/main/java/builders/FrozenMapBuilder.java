package builders;

import collect.ArrayFrozenMap;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a frozen map; a key put again keeps its first value's place with the new value. */
public final class FrozenMapBuilder {
    private final Map<Object, Object> entries = new LinkedHashMap<>();

    public FrozenMapBuilder put(Object key, Object value) {
        entries.put(key, value);
        return this;
    }

    public ArrayFrozenMap build() {
        return new ArrayFrozenMap(entries);
    }
}
