/*
 * Matches exactly the two chars given up front, the form CharMatcher.of picks for two-char tokens.
 */
package charmatch;

public final class PairCharMatcher extends BaseCharMatcher {
    public final char first;
    public final char second;

    public PairCharMatcher(char first, char second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.first || c == this.second;
    }

    @Override
    public final String toString() {
        return "CharMatcher.anyOf(\"" + CharMatcher.escape(this.first) + CharMatcher.escape(this.second) + "\")";
    }
}
