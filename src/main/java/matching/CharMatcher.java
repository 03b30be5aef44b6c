/*
 * Abstract character test, whose subclasses define what matches; indexIn searches forward with it.
 */
package matching;

/** Character predicate the text.matcher splitter is built on. */
public abstract class CharMatcher {
    public abstract boolean matches(char c);

    public abstract boolean apply(Character c);

    /**
     * Scans from start to the end and returns -1 when no character matches or start is at or past
     * the length.
     */
    public int indexIn(int start, CharSequence sequence) {
        for (int i = start; i < sequence.length(); i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
