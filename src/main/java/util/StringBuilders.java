package util;

/**
 * String-building helper shared by log messages.
 */
public final class StringBuilders {
    public static StringBuilder newBuilder(String before, int value, String after) {
        return new StringBuilder(before).append(value).append(after);
    }
}
