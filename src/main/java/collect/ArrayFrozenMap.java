package collect;

import java.util.LinkedHashMap;
import java.util.Map;

/** A frozen map keeping the order its entries were put in. */
public final class ArrayFrozenMap extends FrozenMap {
    public static final ArrayFrozenMap EMPTY = new ArrayFrozenMap(new LinkedHashMap<>());

    private final Map<Object, Object> entries;

    public ArrayFrozenMap(Map<Object, Object> entries) {
        this.entries = new LinkedHashMap<>(entries);
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }
}
