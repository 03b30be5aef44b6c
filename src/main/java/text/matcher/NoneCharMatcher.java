package text.matcher;

public final class NoneCharMatcher extends DescribedCharMatcher {
    public static final NoneCharMatcher NONE = new NoneCharMatcher();

    @Override // matching.CharMatcher
    public final int indexIn(int i, CharSequence charSequence) {
        com.bumptech.glide.d_2.l(i, charSequence.length());
        return -1;
    }

    @Override // matching.CharMatcher
    public final boolean matches(char c) {
        return false;
    }
}
