package codes;

/** Enum constants kept as ids 1..count: the ids of an enum and the ordinal of one id. */
public abstract class CodeTable {
    public static int[] valuesOf(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }

    public static int toValue(int id) {
        return id - 1;
    }
}
