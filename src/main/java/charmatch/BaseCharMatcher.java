/*
 * Shared base that unboxes Character arguments into matches and negates by wrapping itself in a
 * NegatedCharMatcher.
 */
package charmatch;

public abstract class BaseCharMatcher extends CharMatcher {
    @Override // charmatch.CharPredicate
    public final boolean apply(Object obj) {
        return matches((Character) obj);
    }

    @Override // charmatch.CharMatcher
    public CharMatcher negate2() {
        return new NegatedCharMatcher(this);
    }
}
