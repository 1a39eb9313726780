/*
 * Always builds the inverting mode of CharSetMatcher around the given matcher.
 */
package charmatch;

public final class NegatedCharMatcher extends CharSetMatcher {
    public NegatedCharMatcher(CharMatcher baseMatcher) {
        super(baseMatcher);
    }
}
