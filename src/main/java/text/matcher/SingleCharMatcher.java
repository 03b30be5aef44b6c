package text.matcher;

public final class SingleCharMatcher extends CharacterMatcher {
    public final char expected;

    public SingleCharMatcher(char c) {
        this.expected = c;
    }

    @Override // matching.CharMatcher
    public final boolean matches(char c) {
        return c == this.expected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        char c = this.expected;
        char[] escape = {'\\', 'u', 0, 0, 0, 0};
        for (int i = 0; i < 4; i += 1) {
            escape[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        sb.append(String.copyValueOf(escape));
        sb.append("')");
        return sb.toString();
    }
}
