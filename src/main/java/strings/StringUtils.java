/*
 * Appends the int's decimal digits to the prefix; for example, "v" and 3 give "v3".
 */
package strings;

/** String-building helper. */
public final class StringUtils {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
