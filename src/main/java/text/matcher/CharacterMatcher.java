package text.matcher;

public abstract class CharacterMatcher extends matching.CharMatcher {

    @Override // matching.CharMatcher
    public final boolean apply(String s) {
        return matches((Character) (Object) s);
    }
}
