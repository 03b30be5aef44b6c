/*
 * A matcher that matches no character, shared through the single NONE instance. Splitter uses it
 * as its trimmer, so pieces are never trimmed.
 */
package text.matcher;

public final class NoneCharMatcher extends DescribedCharMatcher {
    public static final NoneCharMatcher NONE = new NoneCharMatcher();

    @Override // matching.CharMatcher
    public final int indexIn(int i, CharSequence charSequence) {
        com.google.android.exoplayer2.util.Assertions.checkIndex(i, 0, charSequence.length() + 1);
        return -1;
    }

    @Override // matching.CharMatcher
    public final boolean matches(char c) {
        return false;
    }
}
