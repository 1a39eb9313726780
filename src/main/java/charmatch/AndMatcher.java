/*
 * Matches a char only when both wrapped matchers match it. Null parts are rejected at
 * construction, and toString renders the pair as a nested and(...) expression.
 */
package charmatch;

public final class AndMatcher extends CharMatcher {
    public final CharMatcher first;
    public final CharMatcher second;

    public AndMatcher(CharMatcher first, CharMatcher second) {
        if (first == null) throw new NullPointerException();
        this.first = first;
        if (second == null) throw new NullPointerException();
        this.second = second;
    }

    @Override
    public final boolean apply(Object obj) {
        return matches((Character) obj);
    }

    @Override
    public final boolean matches(char c) {
        // Short-circuits, so second is never consulted for a char that first rejects.
        return first.matches(c) && second.matches(c);
    }

    @Override
    public final String toString() {
        return "CharMatcher.and(" + first + ", " + second + ")";
    }
}
