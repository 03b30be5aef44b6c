/*
 * Keeps its own clone of the array it is given, so later writes to the caller's array do not
 * change the list; size and get read that copy.
 */
package collect;

/** A frozen list over an array. */
public final class ArrayFrozenList extends FrozenList {
    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(new Object[0]);

    private final Object[] items;

    public ArrayFrozenList(Object[] items) {
        this.items = items.clone();
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public Object get(int index) {
        // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
        return items[index];
    }
}
