package util;

public final class Casts {
    /** The value itself, typed as the caller needs it. */
    public static Object cast(Object value) {
        return value;
    }
}
