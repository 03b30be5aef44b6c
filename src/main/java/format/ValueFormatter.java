package format;

/** Formats a picker value as text. */
public interface ValueFormatter {
    String formatTwoDigits(int value);
}
