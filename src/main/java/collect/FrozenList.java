/*
 * Subclasses supply size and get. isEmpty and contains are built only on those two.
 */
package collect;

/** A list that does not change once built. */
public abstract class FrozenList {
    public abstract int size();

    public abstract Object get(int index);

    public final boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Scans from index 0 in linear time using Objects.equals, so a null value matches a null
     * element.
     */
    public final boolean contains(Object value) {
        for (int i = 0; i < size(); i++) {
            if (java.util.Objects.equals(get(i), value)) {
                return true;
            }
        }
        return false;
    }
}
