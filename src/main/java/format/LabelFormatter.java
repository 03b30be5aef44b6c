package format;

/** Formats picker labels as text. */
public interface LabelFormatter {
    String toPaddedString(int number);

    String formatIndexLabel(int index);
}
