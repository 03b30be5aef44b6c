/*
 * A character matcher whose toString returns a fixed description, which is CharMatcher.none() for
 * every instance.
 */
package text.matcher;

public abstract class DescribedCharMatcher extends CharacterMatcher {
    public final String description;

    public DescribedCharMatcher() {
        this.description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
