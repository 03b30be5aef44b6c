/*
 * Adapts char matching to a boxed Character predicate: apply delegates to matches with its
 * argument.
 */
package text.matcher;

public abstract class CharacterMatcher extends matching.CharMatcher {

    @Override // matching.CharMatcher
    public final boolean apply(Character c) {
        return matches(c);
    }
}
