package strings;

/** String-building helper. */
public final class EventUtils {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
